/*
 * Hilt base for UpdateWidgetService: onCreate() calls inject(), which takes the service component
 * from a ServiceComponentManager built lazily under a lock, casts it to
 * UpdateWidgetServiceInjector and has it fill the service's fields.
 */
package widget2;

import android.widget.RemoteViewsService;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import de.callemex.android.app.widget.homeScreen.UpdateWidgetService;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of {@link UpdateWidgetService} that injects its dependencies when the service is created.
 */
public abstract class BaseUpdateWidgetService extends RemoteViewsService implements GeneratedComponentManager {
    /**
     * Volatile for the double-checked creation; reads outside the lock must see a fully built
     * manager.
     */
    public volatile ServiceComponentManager m_ComponentManager;

    public final Object m_ComponentManagerLock = new Object();

    /**
     * Not volatile and set before injectService runs, so a throw from injection is not retried.
     */
    public boolean m_Injected = false;


    public final ServiceComponentManager getComponentManager() {
        if (m_ComponentManager == null) {
            synchronized (m_ComponentManagerLock) {
                if (m_ComponentManager == null) {
                    m_ComponentManager = createComponentManager();
                }
            }
        }
        return m_ComponentManager;
    }

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    public void inject() {
        if (!m_Injected) {
            m_Injected = true;
            UpdateWidgetServiceInjector injector = (UpdateWidgetServiceInjector) generatedComponent();
            UpdateWidgetService dispatcher = UnsafeCasts.unsafeCast(this);
            injector.injectService(dispatcher);
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    @CallSuper
    public void onCreate() {
        // Runs before super.onCreate, so the fields are set before any later callback uses them.
        inject();
        super.onCreate();
    }
}
