package app.injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.navigation.BaseNavigationActivity;
import dagger.hilt.android.internal.managers.a_2;
import de.callemex.android.app.ContentActivity;
import hiltcore.ActivityContextHelper;
import hiltcore.ComponentManager;
import hiltviewmodel.ViewModelFactories;

/**
 * Injects the ContentActivity through the context-available callback and creates its component
 * manager lazily.
 */
public abstract class ContentActivityHolder extends BaseNavigationActivity implements ComponentManager {
    public final Object componentLock = new Object();
    public volatile a_2 componentManager;
    public boolean injected = false;

    public ContentActivityHolder() {
        // Registering in the constructor means injection runs as soon as the activity's context is
        // available, before subclass code in onCreate.
        registerContextListener();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass's default factory on to ViewModelFactories.
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().j();
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                ContentActivityHolder.this.inject();
            }
        });
    }

    public final a_2 componentManager() {
        // Double-checked locking: the volatile field and componentLock allow only one manager to
        // be created if threads race.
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
        // The flag stops the listener and any direct call from injecting twice.
        if (!injected) {
            injected = true;
            ((ContentActivityInjector) generatedComponent()).injectContentActivity((ContentActivity) ActivityContextHelper.cast(this));
        }
    }
}
