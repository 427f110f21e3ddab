/*
 * Base bottom sheet dialog that injects an EPaperDeleteSheet through Hilt. Each onAttach overload
 * makes sure the context wrapper exists, then calls inject. inject takes the generated component
 * from a lazily created FragmentComponentManager, casts it to FragmentInjector and injects this
 * instance once. getContext and onGetLayoutInflater return Hilt context wrappers in place of the
 * host context. The default view model factory is wrapped so Hilt view models can be built.
 */
package app.epaper2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.dialog.BindingBottomSheetDialog;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseFragment extends BindingBottomSheetDialog implements GeneratedComponentManager{
    /**
     * Created from the first host context seen by ensureComponentManager and reused afterwards.
     */
    public ContextWrapper contextWrapper;
    /**
     * Comes from FragmentGetContextFix.isFragmentGetContextFixDisabled. When the host context is
     * null, it decides whether getContext returns null.
     */
    public boolean hiltEnabled;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Makes inject a one-shot, because both onAttach overloads call it.
     */
    public boolean injected = false;

    public final void ensureComponentManager() {
        // Only the first call creates the wrapper and reads the flag. Later calls return without
        // changes.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    public final FragmentComponentManager getComponentManager() {
        // The lock is taken only while the volatile field is still null. The second check inside
        // it keeps two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager.
     * <p>
     * Override to provide your own custom component manager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
    /**
     * Expose the caching component to {@link HiltBaseFragment} subclasses.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // Order matters for readers: the wrapper is ensured before injection runs.
        ensureComponentManager();
        inject();
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a wrapper bound to this fragment instead of the bare inflater
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no host context and the flag is false. In every other
        // case the wrapper is created if needed and returned.
        if (super.getContext() == null && !hiltEnabled) {
            return null;
        }
        ensureComponentManager();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with the message below if a wrapper already exists whose activity differs from the
        // one now attaching, as happens when one instance is attached to a second activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }
    public void inject() {
        if (!injected) {
            // Set before injecting, so a repeated call returns immediately.
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // Checked casts. This must be an EPaperDeleteSheet and the component a
            // FragmentInjector, or a ClassCastException is thrown.
            final app.epaper2.EPaperDeleteSheet fragment = (app.epaper2.EPaperDeleteSheet) UnsafeCasts.unsafeCast(this);
            injector.injectFragment(fragment);
        }
    }
}
