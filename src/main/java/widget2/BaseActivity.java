/*
 * Hilt base for SettingsActivity. The constructor registers a context-available listener that
 * calls inject(). inject() gets the activity component from a lazily built
 * ActivityComponentManager, shared with generatedComponent() and created at most once under a
 * lock, and casts it to SettingsActivityInjector to fill the fields. The default ViewModel factory
 * is wrapped as well.
 */
package widget2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import de.callemex.android.app.widget.homeScreen.SettingsActivity;

import viewmodel.BaseViewModel;

import app.ui3.BindingActivity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base of {@link SettingsActivity} that injects its dependencies once a context is available.
 */
public abstract class BaseActivity<VM extends BaseViewModel<?>, VDB extends ViewDataBinding> extends BindingActivity<VM, VDB> implements GeneratedComponentManager {
    /**
     * Volatile, so the double-checked read in getComponentManager() sees a fully built manager
     * from any thread.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager m_ComponentManager;

    public final Object m_ComponentManagerLock = new Object();

    /**
     * Lets inject() act only once per instance, even if it is called again.
     */
    public boolean m_Injected = false;

    public BaseActivity() {
        super();
        // Registered in the constructor, so the listener is in place before the activity receives
        // its context.
        addContextListener();
    }

    public final void addContextListener() {
        OnContextAvailableListener listener = new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        };
        addOnContextAvailableListener(listener);
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (m_ComponentManager == null) {
            synchronized (m_ComponentManagerLock) {
                if (m_ComponentManager == null) {
                    m_ComponentManager = createComponentManager();
                }
            }
        }
        return m_ComponentManager;
    }

    public dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    public void inject() {
        if (!m_Injected) {
            // Set before injecting, so a failure partway through is not retried by a later call.
            m_Injected = true;
            SettingsActivityInjector injector = (SettingsActivityInjector) generatedComponent();
            SettingsActivity dispatcher = UnsafeCasts.unsafeCast(this);
            injector.injectActivity(dispatcher);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        final ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        // Hilt's activity factory wraps the default one, so ViewModels with Hilt-injected
        // constructors can be created.
        final ViewModelProvider.Factory viewModelFactory = DefaultViewModelFactories.getActivityFactory(this, defaultViewModelProviderFactory);
        return viewModelFactory;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
