/*
 * A base dialog fragment that wires in Hilt injection. It lazily creates one
 * FragmentComponentManager and wraps the fragment's context so lookups resolve through that
 * component. On first attach it injects itself, cast to LRFDialogFragment. Both onAttach overloads
 * run ensureContext before inject, and getContext and onGetLayoutInflater hand out the wrapped
 * context. The default ViewModel factory also goes through Hilt's fragment factories.
 */
package signup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltDialogFragment extends DialogFragment
    implements GeneratedComponentManager
{
    /**
     * Created once by ensureContext and reused on later attaches and getContext calls.
     */
    public ContextWrapper baseContext;
    /**
     * Taken from Hilt's getContext-fix flag; when true, getContext keeps returning the wrapper
     * after the host context is gone.
     */
    public boolean contextInjected;
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public Context getContext() {
        // Returns null only when there is no host context and the flag left contextInjected false.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureContext();
        return baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        // Double-checked locking on the volatile field makes concurrent callers share a single
        // manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result;
        result = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a wrapped context so views inflated for the dialog resolve
        // Hilt lookups through this fragment's component.
        return result.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(result, this));
    }

    public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    public final void ensureContext() {
        if (baseContext == null) {
            baseContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        // The flag stops a second injection when both onAttach overloads run or the fragment
        // attaches again.
        if (!injected) {
            injected = true;
            ((ComponentInjector) generatedComponent()).inject(
                    (LRFDialogFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper;
        wrapper = baseContext;
        // A second attach must target the same activity as the existing wrapper; otherwise
        // checkState throws with this message.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) ==
                activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        ;
        ensureContext();
        inject();
    }
}
