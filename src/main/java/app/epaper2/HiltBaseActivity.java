/*
 * Base activity that adds Hilt member injection to an IssueActivity. The constructor registers a
 * context-available listener. When the listener fires, inject gets the activity component from a
 * lazily created ActivityComponentManager, casts it to IssueActivityInjector and injects this
 * instance as an IssueActivity. The injected flag limits injection to once per instance. The
 * default view model factory is wrapped so Hilt-provided view models can be created.
 */
package app.epaper2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import de.callemex.android.app.epaper.IssueActivity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseActivity extends AppCompatActivity implements GeneratedComponentManager {

    /**
     * Assigned once, under componentLock. It is volatile so a reader outside the lock sees a fully
     * constructed manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Set before the injector runs, so a second listener call does nothing.
     */
    public boolean injected = false;

    public HiltBaseActivity() {
        // Runs in the constructor, so each instance registers its listener once, before any
        // lifecycle callback.
        registerContextListener();
    }

    public void inject() {
        if (!injected) {
            injected = true;
            // Both casts are checked at runtime. If the component is not an IssueActivityInjector,
            // or this is not an IssueActivity, a ClassCastException follows.
            IssueActivityInjector injector = (IssueActivityInjector) generatedComponent();
            IssueActivity activity = (IssueActivity) UnsafeCasts.unsafeCast(this);
            injector.injectIssueActivity(activity);
        }
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }


    /**
     * Return the cached component manager, creating it lazily if necessary.
     */
    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking. The first check skips the lock once the manager exists, and the
        // second stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the inherited default factory rather than replacing it.
        return DefaultViewModelFactories.getActivityFactory(this,super.getDefaultViewModelProviderFactory());
    }

}
