package app.injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.ui3.BindingActivity;
import dagger.hilt.android.internal.managers.a_2;
import de.callemex.android.app.MainActivity;
import hiltcore.ActivityContextHelper;
import hiltcore.ComponentManager;
import hiltviewmodel.ViewModelFactories;
import viewmodel.BaseViewModel;

/**
 * Same injection setup as ContentActivityHolder, generic over the binding activity's view model
 * and data binding types.
 */
public abstract class MainActivityHolder<VM extends BaseViewModel<?>, VDB extends ViewDataBinding> extends BindingActivity<VM, VDB> implements ComponentManager {
    public final Object componentLock = new Object();
    public volatile a_2 componentManager;
    public boolean injected = false;

    public MainActivityHolder() {
        // Registering in the constructor means injection happens as soon as the context is
        // available, before subclass onCreate code.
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

    public final a_2 componentManager() {
        // Double-checked locking: the volatile field and componentLock allow only one manager to
        // be created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public a_2 createComponentManager() {
        return new a_2(this);
    }

    public void inject() {
        // The flag makes injection happen at most once per instance.
        if (!injected) {
            injected = true;
            ((MainActivityInjector) generatedComponent()).injectMainActivity((MainActivity) ActivityContextHelper.cast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().j();
    }
}
