/*
 * Lets global hooks replace schedulers. initScheduler builds a scheduler from a Callable, routing
 * it through initHandler when that hook is set, and onScheduler routes a scheduler through
 * schedulerHandler when that hook is set. Every path rejects a null input or a null result with
 * NullPointerException, and hook failures are rethrown through tr.a_2.a.
 */
package rx.plugins;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;

import function.n_2;

public final class RxSchedulerHooks {

    public static volatile n_2<Callable<Scheduler>, Scheduler> initHandler;
    public static volatile n_2<Scheduler, Scheduler> schedulerHandler;

    /**
     * Catches any Throwable from the hook, checked or not, and throws whatever tr.a_2.a returns
     * for it.
     */
    public static <T, R> R applyHandler(n_2<T, R> f, T value) {
        try {
            return f.apply(value);
        } catch (Throwable ex) {
            throw tr.a_2.a(ex);
        }
    }

    public static Scheduler applyInitializer(n_2<Callable<Scheduler>, Scheduler> f, Callable<Scheduler> c) {
        Scheduler d = (Scheduler) applyHandler(f, c);
        if (d == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        } else {
            return d;
        }
    }

    public static Scheduler initScheduler(Callable<Scheduler> scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        } else {
            // The volatile hook is read once, so the null test and the call use the same hook even
            // if another thread changes it.
            n_2<Callable<Scheduler>, Scheduler> f = initHandler;
            return f == null ? callInitializer(scheduler) : applyInitializer(f, scheduler);
        }
    }

    public static Scheduler callInitializer(Callable<Scheduler> scheduler) {
        try {
            Scheduler d = (Scheduler) scheduler.call();
            if (d == null) {
                // This exception is thrown inside the try, so it too is rethrown through tr.a_2.a.
                throw new NullPointerException("Scheduler Callable returned null");
            } else {
                return d;
            }
        } catch (Throwable ex) {
            throw tr.a_2.a(ex);
        }
    }

    public static Scheduler onScheduler(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        } else {
            n_2<Scheduler, Scheduler> f = schedulerHandler;
            return f == null ? scheduler : (Scheduler) applyHandler(f, scheduler);
        }
    }
}
