/*
 * Base list dialog that injects an EPaperRegionFragment through Hilt. Either onAttach overload
 * first creates the fragment's context wrapper once. Then inject pulls the generated component
 * from a lazily built FragmentComponentManager, casts it to KioskDialogInjector and injects this
 * instance. getContext and onGetLayoutInflater hand out Hilt context wrappers instead of the raw
 * host context. The default view model factory is wrapped for Hilt view models.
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

import app.dialog.ListDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseDialogFragment extends ListDialogFragment implements GeneratedComponentManager{
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards inject so that, when both onAttach overloads run for one attach, injection still
     * happens once.
     */
    public boolean injected = false;
    /**
     * Built by ensureComponentManager from the first host context it sees, then kept for the
     * fragment's lifetime.
     */
    public ContextWrapper contextWrapper;
    /**
     * Set together with contextWrapper from FragmentGetContextFix.isFragmentGetContextFixDisabled.
     * getContext reads it when the host context is null.
     */
    public boolean hiltEnabled;

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking on the volatile field. Once the manager exists no lock is taken,
        // and the inner check prevents a second instance under contention.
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

    public final void ensureComponentManager() {
        // Only the first call builds the wrapper and reads the flag. Later calls keep both values,
        // even if the host context changes.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hiltEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!injected) {
            injected = true;
            KioskDialogInjector injector = (KioskDialogInjector) generatedComponent();
            // Checked cast. A ClassCastException follows if this instance is not an
            // EPaperRegionFragment or the component is not a KioskDialogInjector.
            final EPaperRegionFragment fragment = (EPaperRegionFragment) UnsafeCasts.unsafeCast(this);
            injector.injectDialogFragment(fragment);
        }
    }

    @Override
    public Context getContext() {
        // With no host context and the flag false, the method returns null. Otherwise
        // ensureComponentManager runs, even when the host context is null, and the cached wrapper
        // is returned.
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

    /**
     * Expose the caching component to {@link HiltBaseDialogFragment} subclasses.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // The base attach runs first, then the wrapper is built, then injection.
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone's context is a wrapper bound to this fragment, so views inflated through it
        // see the fragment's Hilt context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes when no wrapper exists yet, or when the wrapper's activity is the one now
        // attaching. A re-attach to a different activity fails with the message below.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }
}
