/*
 * Activity base for SettingsActivity, built directly on AppCompatActivity, that injects the
 * activity once its context is available. A listener registered in the constructor calls inject().
 * inject() casts the lazily created activity component to SettingsActivityInjector and passes this
 * activity in as SettingsActivity. The default view-model factory is routed through
 * DefaultViewModelFactories.
 */
package app.settings.injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import de.callemex.android.app.settings.SettingsActivity;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class SettingsActivityHolder extends AppCompatActivity implements GeneratedComponentManager {
    public final Object componentLock = new Object();
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;

    public SettingsActivityHolder() {
        // The constructor registers the listener so that it is in place before the activity's
        // context becomes available.
        registerContextListener();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() { // from class: app.settings.injection.SettingsActivityHolder.1
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                SettingsActivityHolder.this.inject();
            }
        });
    }

    /**
     * Double-checked locking on the volatile field: one manager per activity, and no lock once
     * that manager exists.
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
     * Overridable factory; componentManager() invokes it at most once.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        // Flipped before injecting, so any repeated call returns without injecting again.
        if (!injected) {
            injected = true;
            ((SettingsActivityInjector) generatedComponent()).injectActivity((SettingsActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
