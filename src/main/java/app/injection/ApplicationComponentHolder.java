package app.injection;

import androidx.annotation.CallSuper;
import app.util3.BaseApplication;
import dagger.hilt.android.internal.managers.d_2;
import hiltcore.ActivityContextHelper;
import hiltcore.ComponentManager;
import hiltmodules.ApplicationContextModule;

public abstract class ApplicationComponentHolder extends BaseApplication implements ComponentManager {
    /**
     * get() builds the app component, with this application passed in as the context module.
     */
    public final d_2 componentManager = new d_2(new dagger.hilt.android.internal.managers.f() {
        @Override
        public Object get() {
            return DaggerAppComponent.builder().applicationContextModule(new ApplicationContextModule(ApplicationComponentHolder.this)).build();
        }
    });
    public boolean injected = false;

    public final d_2 componentManager() {
        return componentManager;
    }

    public void inject() {
        // A plain boolean with no locking makes repeated calls no-ops.
        if (!injected) {
            injected = true;
            ((ApplicationInjector) generatedComponent()).inject((App) ActivityContextHelper.cast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().j();
    }

    @Override
    @CallSuper
    public void onCreate() {
        // Inject first so App's fields are set before the base class's onCreate can use them.
        inject();
        super.onCreate();
    }
}
