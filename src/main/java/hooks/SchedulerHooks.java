package hooks;

import java.util.concurrent.Callable;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.Scheduler;

/**
 * Hooks that can replace schedulers when they are created or used.
 */
public final class SchedulerHooks {

    /**
     * Volatile, so a hook set on one thread is seen by others. Readers copy it into a local before
     * testing it for null.
     */
    public static volatile Function<Scheduler, Scheduler> onScheduler;

    public static volatile Function<Callable<Scheduler>, Scheduler> onCallableScheduler;

    /**
     * Applies a {@link Function} to a value.
     * <p>If the function throws, the error is passed through {@link Exceptions#propagate(Throwable)} and rethrown.
     * @param <T>      the input type
     * @param <R>      the output type
     * @param function the function to apply
     * @param param    the parameter to transform
     * @return the transformed value
     */
    public static <T, R> R apply(Function<T, R> function, T param) {

        // Any Throwable, checked or not, leaves through Exceptions.propagate, so callers need no
        // throws clause.
        try {
            return function.apply(param);
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

    /**
     * The hook must return a scheduler; a null result becomes a NullPointerException.
     */
    public static Scheduler createFromHook(Function<Callable<Scheduler>, Scheduler> f, Callable<Scheduler> s) {

        Scheduler result = apply(f, s);
        if (result == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return result;
    }

    public static Scheduler createDirect(Callable<Scheduler> s) {

        // The NullPointerException thrown below is itself caught and passed through
        // Exceptions.propagate.
        try {
            Scheduler h = s.call();
            if (h == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return h;
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

    public static Scheduler initScheduler(Callable<Scheduler> defaultScheduler) {

        if (defaultScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // Read once, so a concurrent reset to null between the check and the call cannot cause a
        // NullPointerException.
        Function<Callable<Scheduler>, Scheduler> onCallable = onCallableScheduler;
        if (onCallable == null) {
            return createDirect(defaultScheduler);
        }
        return createFromHook(onCallable, defaultScheduler);
    }

    /**
     * Applies the {@link #onScheduler} hook, if set, to the given scheduler.
     */
    public static Scheduler onSchedulerNonNull(Scheduler scheduler) {

        // Null is rejected even when no hook is set.
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function<Scheduler, Scheduler> f = onScheduler;
        if (f == null) {
            return scheduler;
        }
        return apply(f, scheduler);
    }

}
