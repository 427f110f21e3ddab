/*
 * Hilt-style injection base for the personalisation activity. The constructor registers a
 * context-available listener, which calls inject. inject asks componentManager for the generated
 * component, casts it to PersonalisationActivityInjector and hands over this instance cast to
 * PersonalisationActivity. The manager is shared through componentLock, and view models get a
 * factory wrapped by Hilt's DefaultViewModelFactories.
 */
package de.callemex.android.app.personalisation.stage;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.topnews.BaseBindingActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import viewmodel.StatefulViewModel;

/**
 * Injects the PersonalisationActivity through the context-available callback and creates its
 * component manager lazily, generic over the binding activity's view model and data binding types.
 */
public abstract class PersonalisationActivityHolder<VM extends StatefulViewModel<?>, VDB extends ViewDataBinding> extends BaseBindingActivity<VM, VDB> implements GeneratedComponentManager {
    public final Object componentLock = new Object();
    /**
     * Volatile so that a manager built under componentLock on one thread is seen fully built by
     * threads that skip the lock.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Set before the injector runs, so repeated callbacks, or a first call that throws, never lead
     * to a second injection.
     */
    public boolean injected = false;

    public PersonalisationActivityHolder() {
        registerContextListener();
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                PersonalisationActivityHolder.this.inject();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again inside the lock so that two threads that both saw null do not
                // build two managers.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((PersonalisationActivityInjector) generatedComponent()).injectPersonalisationActivity((PersonalisationActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed as the delegate that Hilt's activity factory wraps.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
