/*
 * Activity base for ContentActivity that injects the activity's fields once its context becomes
 * available. The constructor registers a context listener whose callback calls inject(). inject()
 * fetches the activity component through generatedComponent(), casts it to ContentActivityInjector
 * and passes this activity in as ContentActivity. componentManager() creates the
 * ActivityComponentManager lazily, and DefaultViewModelFactories wraps the default view-model
 * factory.
 */
package app.injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.navigation.BaseNavigationActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import de.callemex.android.app.ContentActivity;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ContentActivityHolder extends BaseNavigationActivity implements GeneratedComponentManager {
    public final Object componentLock = new Object();
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;

    public ContentActivityHolder() {
        // Registering in the constructor puts the listener in place before the activity's context
        // becomes available.
        registerContextListener();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass's default factory on to DefaultViewModelFactories.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                ContentActivityHolder.this.inject();
            }
        });
    }

    /**
     * Double-checked locking: the volatile field lets later callers skip the lock, and
     * componentLock ensures that at most one manager is created.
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
     * Overridable factory; because of the check in componentManager(), it runs at most once per
     * activity instance.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // The flag is set before injecting, so any later call returns at once and does not
            // inject a second time.
            injected = true;
            ((ContentActivityInjector) generatedComponent()).injectContentActivity((ContentActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
