/*
 * Gives a data-binding fragment its own Hilt component and performs its member injection once. The
 * component manager is created lazily under a lock on first use. On attach, a component context
 * wrapping the host context is built once, and the component then injects this fragment through
 * TickerFragmentInjector. getContext and the layout inflater both hand out component-aware
 * contexts. The default ViewModel factory is routed through Hilt's fragment factory.
 */
package app.ticker.inject;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.ui.base.OfflineAwareFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import de.callemex.android.app.ticker.TickerFragment;
import viewmodel.ListViewModel;

/**
 * Base class of the ticker fragment that manages its own Hilt component and injection.
 */
public abstract class TickerBaseFragment<VM extends ListViewModel<?>, VDB extends ViewDataBinding>
        extends OfflineAwareFragment<VM, VDB> implements GeneratedComponentManager {

    public final Object componentLock = new Object();

    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;
    public boolean injected = false;
    public boolean hasHiltContext;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Double-checked locking: componentManager is volatile, so a manager published by one thread
     * is fully visible to threads that skip the lock.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Lazily creates the context wrapper used by this fragment.
    public final void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When this flag is true, getContext keeps returning the wrapper after the host
            // context is gone instead of null.
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectOnce() {
        if (!injected) {
            // Both onAttach overloads call this, and setting the flag first limits injection to a
            // single call per fragment instance.
            injected = true;
            ((TickerFragmentInjector) generatedComponent()).injectFragment((TickerFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public Context getContext() {
        // Before attach, or after detach when the Hilt flag is false, this returns null like a
        // plain fragment; otherwise it returns the component wrapper.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone makes inflated views see the fragment's component context rather than the
        // host's context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = componentContext;

        // An existing wrapper must belong to this same activity; attaching a retained fragment to
        // a new activity throws IllegalStateException here.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        ensureComponentContext();
        injectOnce();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
