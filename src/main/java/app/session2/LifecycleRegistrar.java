/*
 * Bridges application-wide activity lifecycle events to an ActivityListener. The registrar takes
 * the Application from any Context and holds a CallbackRegistry. register wraps the listener in an
 * ActivityLifecycleCallbacks adapter that forwards each of the seven events to the matching
 * listener method. It then registers that adapter with the Application and keeps it in a set.
 * Registration returns false when no Application is available. Listeners need only implement
 * onStarted, since the other hooks default to doing nothing.
 */
package app.session2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class LifecycleRegistrar {
    public final CallbackRegistry registry;

    public LifecycleRegistrar(final Context context) {
        // The cast throws ClassCastException if the application context is not an Application.
        final Application app = (Application) context.getApplicationContext();
        registry = new CallbackRegistry(app);
    }

    public boolean register(ActivityListener activityListener) {
        // Returns false only when the registry holds no Application.
        return registry != null && CallbackRegistry.registerWith(registry, activityListener);
    }

    public static class CallbackRegistry {
        /**
         * Keeps a strong reference to each registered adapter; nothing here removes entries, so
         * one adapter accumulates per register call.
         */
        public final Set<Application.ActivityLifecycleCallbacks> callbacks;
        public final Application application;

        public CallbackRegistry(Application application) {
            this.callbacks = new HashSet<>();
            this.application = application;
        }

        public static boolean registerWith(CallbackRegistry registry, ActivityListener listener) {
            return registry.register(listener);
        }

        public final boolean register(final ActivityListener listener) {
            if (application != null) {
                final Application.ActivityLifecycleCallbacks callback = new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle bundle) {
                        listener.onCreated(activity, bundle);
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        listener.onDestroyed(activity);
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        listener.onPaused(activity);
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        listener.onResumed(activity);
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                        listener.onSaveInstanceState(activity, outState);
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        listener.onStarted(activity);
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        listener.onStopped(activity);
                    }
                };

                // Each call creates a fresh adapter, so registering the same listener twice
                // delivers every event to it twice.
                application.registerActivityLifecycleCallbacks(callback);
                callbacks.add(callback);
                return true;
            }
            return false;
        }
    }

    public static abstract class ActivityListener {

        public void onCreated(Activity activity, Bundle bundle) {
        }

        public abstract void onStarted(Activity activity);

        public void onSaveInstanceState(Activity activity, Bundle outState) {
        }

        public void onResumed(Activity activity) {
        }

        public void onPaused(Activity activity) {
        }

        public void onStopped(Activity activity) {
        }

        public void onDestroyed(Activity activity) {
        }
    }
}
