/*
 * Abstract list fragment base that wires Hilt injection into itself. It lazily creates a
 * FragmentComponentManager, wraps the host context so lookups and inflation go through the
 * fragment component, and on attach casts the generated component to MenuFragmentInjector to
 * inject this instance as a MenuFragment. The wrapper is created on the first attach and reused
 * afterwards. The injected flag means only the first attach injects, even when both onAttach
 * overloads run.
 */
package app.menu.hilt;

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
import app.ui.base.OfflineAwareFragment;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import de.callemex.android.app.menu.MenuFragment;

import viewmodel.ListViewModel;

/**
 * Custom {@link OfflineAwareFragment} which is injectable by Hilt's dependency injection system.
 * Holds the fragment component and injects the {@link MenuFragment} when it is attached.
 *
 * @param <VM>  the view model for the UI
 * @param <VDB> the databinder for the view
 */
public abstract class HiltMenuFragment<VM extends ListViewModel<?>, VDB extends ViewDataBinding> extends OfflineAwareFragment<VM, VDB> implements GeneratedComponentManager {

    /**
     * Created once by initializeContext from the first attached context, and returned by
     * getContext from then on.
     */
    public ContextWrapper componentContext;
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled. When it is false,
     * getContext returns null whenever the base context is null; when it is true, the stored
     * wrapper is returned even then.
     */
    public boolean contextInitialized;
    /**
     * Volatile so the unlocked null check in componentManager() sees a fully constructed manager
     * published by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Keeps injection to one run per instance, because each onAttach overload calls inject().
     */
    public boolean injected = false;

    /**
     * Double-checked locking: the outer check skips the lock once the manager exists, and the
     * inner check stops two threads that passed the first check from creating two managers.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Factory hook used only by componentManager(); subclasses can override it to supply a
     * different manager.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final void initializeContext() {
        if (componentContext == null) {
            // Both calls need the fragment attached; super.getContext() is null before onAttach,
            // so callers run this only after super.onAttach.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The component must implement MenuFragmentInjector and the concrete subclass must be a
     * MenuFragment; otherwise the casts fail with ClassCastException at attach time.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((MenuFragmentInjector) generatedComponent()).injectMenuFragment((MenuFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null before attach, and after detach when the flag is false, instead of creating
        // a wrapper around a null context.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initializeContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory with Hilt's fragment factory so view models obtained through the
        // default factory can be created by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // The first call creates the manager and its component; it is used through inject(), so it
        // is needed once the fragment is attached.
        return componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // The superclass call must come first so super.getContext() is non-null when the wrapper
        // is built.
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater onto a wrapper so views inflated for this fragment see a context
        // linked to the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Throws IllegalStateException if a wrapper already exists and belongs to a different
        // Activity, since the stored wrapper and injection would otherwise point at the old host.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initializeContext();
        inject();
    }

}
