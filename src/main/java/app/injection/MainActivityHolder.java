/*
 * Activity base for MainActivity, layered on BindingActivity with its view-model and binding type
 * parameters, that injects the activity once its context is available. The constructor connects a
 * context listener to inject(). inject() casts the lazily created activity component to
 * MainActivityInjector and passes this activity in as MainActivity. The default view-model factory
 * goes through DefaultViewModelFactories together with the superclass factory.
 */
package app.injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.ui3.BindingActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import de.callemex.android.app.MainActivity;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import viewmodel.BaseViewModel;

public abstract class MainActivityHolder<VM extends BaseViewModel<?>, VDB extends ViewDataBinding> extends BindingActivity<VM, VDB> implements GeneratedComponentManager {
    public final Object componentLock = new Object();
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;

    public MainActivityHolder() {
        // Registered in the constructor so that the listener already exists when the activity's
        // context arrives.
        registerContextListener();
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                MainActivityHolder.this.inject();
            }
        });
    }

    /**
     * Double-checked locking over the volatile field gives one manager per activity, and no lock
     * is taken once that manager exists.
     */
    public final ActivityComponentManager componentManager() {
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
     * Overridable; componentManager() calls it at most once.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // Set before the injector call, so a repeated inject() does nothing.
            injected = true;
            ((MainActivityInjector) generatedComponent()).injectMainActivity((MainActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
