package launch;

import android.os.Handler;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The process lifecycle that App's set-up waits for to refresh the session each time the app comes
 * to the foreground. On a device the manifest's start-up provider (androidx.startup's
 * InitializationProvider naming ProcessLifecycleInitializer) attaches it to the app before the
 * app's onCreate; Robolectric installs no manifest provider, so the process never starts. As a
 * rule, this attaches it to the test's app as the provider does: the app's first started activity
 * starts the process. Its owner is static: HostApplication begins each test's app with a new
 * process ({@link #newProcess}), so no app finds an earlier test's process started (whose session
 * refresh would hold the session lock while that test blocks the main thread).
 */
public class ProcessStart extends ExternalResource {

    @Override
    protected void before() {
        ProcessLifecycleOwner.init$lifecycle_process_release(RuntimeEnvironment.getApplication());
    }

    /** Ends the process of an earlier test's app and begins a new one, not attached yet. */
    static void newProcess() {
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        LifecycleRegistry ended = (LifecycleRegistry) owner.getLifecycle();
        if (ended.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            ended.setCurrentState(Lifecycle.State.DESTROYED);
        }
        Handler handler = (Handler) field(owner, "handler");
        if (handler != null) handler.removeCallbacks((Runnable) field(owner, "delayedPauseRunnable"));
        set(owner, "registry", new LifecycleRegistry(owner));
        set(owner, "startedCounter", 0);
        set(owner, "resumedCounter", 0);
        set(owner, "pauseSent", true);
        set(owner, "stopSent", true);
    }
    private static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Object owner, String name, Object value) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
