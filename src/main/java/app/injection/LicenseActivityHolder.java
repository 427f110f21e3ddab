/*
 * Sets up injection for LicenseActivity: a listener added in the constructor calls inject once a
 * context is available, and inject obtains the generated component from an
 * ActivityComponentManager created on first use, then passes the activity to it as
 * LicenseActivityInjector. The default view model factory is wrapped by DefaultViewModelFactories.
 */
package app.injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import de.callemex.android.app.license.LicenseActivity;

/**
 * Injects the LicenseActivity through the context-available callback and creates its component
 * manager lazily.
 */
public abstract class LicenseActivityHolder extends AppCompatActivity implements GeneratedComponentManager {
    public final Object componentLock = new Object();
    /**
     * Volatile, so a reader past the unlocked null check never sees a half-built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;

    public LicenseActivityHolder() {
        // Runs in the constructor so the listener is present before any context arrives.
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
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                LicenseActivityHolder.this.inject();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            // Rechecked under the lock so only one manager is created when threads race; after
            // that the fast path skips locking.
            synchronized (componentLock) {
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
            // Flag set before the call, so a repeated callback or nested inject does nothing.
            injected = true;
            ((LicenseActivityInjector) generatedComponent()).injectLicenseActivity((LicenseActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
