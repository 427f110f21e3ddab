/*
 * Application base that builds the app-wide dependency component on demand and injects the App
 * subclass once, at the start of onCreate. The component manager gets a supplier that builds
 * DaggerAppComponent with this application as its context module. generatedComponent() returns
 * whatever component the manager holds, and inject() casts that component to ApplicationInjector
 * and passes itself in as App.
 */
package app.injection;

import androidx.annotation.CallSuper;
import app.util3.BaseApplication;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class ApplicationComponentHolder extends BaseApplication implements GeneratedComponentManager {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
        @Override
        public Object get() {
            // Runs when the component manager asks its supplier for the component, and hands this
            // application to the context module.
            return DaggerAppComponent.builder().applicationContextModule(new ApplicationContextModule(ApplicationComponentHolder.this)).build();
        }
    });
    public boolean injected = false;

    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((ApplicationInjector) generatedComponent()).inject((App) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    @CallSuper
    public void onCreate() {
        // Injecting before super.onCreate() means BaseApplication's onCreate already sees the
        // injected fields.
        inject();
        super.onCreate();
    }
}
