/*
 * Exposes a main-thread HandlerScheduler that is built lazily. It passes through ps.a_2.d when the
 * class loads and through ps.a_2.e on each mainThread() call.
 */
package android.schedulers;

import android.os.Handler;
import android.os.Looper;

import rs.o_2;

public final class AndroidSchedulers2 {

    public static final o_2 MAIN_THREAD = ps.a_2.d(
            () -> mainThreadSupplier()
    );

    public static o_2 mainThread() {
        return ps.a_2.e(MAIN_THREAD);
    }

    public static o_2 mainThreadSupplier() throws Exception {
        return MainThreadHolder.MAIN;
    }

    /**
     * The static field is created on first access to MAIN, so the Handler and scheduler are built
     * only when mainThreadSupplier first runs.
     */
    public static final class MainThreadHolder {
        public static final o_2 MAIN = new HandlerScheduler(new Handler(Looper.getMainLooper()), true);
    }
}
