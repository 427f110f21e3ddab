/*
 * Injection runs in onReceive before the superclass dispatches the broadcast, using the receiver
 * component taken from the incoming Context and cast to AppWidgetProviderInjector.
 */
package widget2;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import de.callemex.android.app.widget.homeScreen.BildAppWidgetProvider;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of {@link BildAppWidgetProvider} that injects its dependencies once, on the first
 * received broadcast.
 */
public abstract class BaseAppWidgetProvider extends AppWidgetProvider {
    /**
     * Volatile, so the unlocked first check sees a true written by another thread; it is set only
     * after injectProvider returns, so a failed injection is tried again on the next broadcast.
     */
    public volatile boolean m_Injected = false;

    public final Object m_InjectionLock = new Object();

    public void inject(Context context) {
        if (!m_Injected) {
            synchronized (m_InjectionLock) {
                if (!m_Injected) {
                    BildAppWidgetProvider dispatcher = UnsafeCasts.unsafeCast(this);
                    Object component = BroadcastReceiverComponentManager.generatedComponent(context);

                    AppWidgetProviderInjector injector = (AppWidgetProviderInjector) component;
                    injector.injectProvider(dispatcher);

                    m_Injected = true;
                }
            }
        }
    }

    @CallSuper
    @Override
    public void onReceive(Context context, Intent intent) {
        // Must come before super.onReceive, whose update callbacks can read the injected fields.
        inject(context);
        super.onReceive(context, intent);
    }
}
