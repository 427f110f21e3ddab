/*
 * Runs tasks on an Android Handler. e posts directly, while c creates a HandlerWorker whose posts
 * carry the worker as token so that dispose() removes them together. Each task is wrapped in a
 * ScheduledRunnable, which is both the Message callback and the handle returned to the caller, so
 * disposing it removes the pending message. With async set, every posted Message is marked
 * asynchronous.
 */
package android.schedulers;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import rs.o_2;

public final class HandlerScheduler extends o_2 {

    public final Handler handler;
    /**
     * When true, each Message is marked asynchronous, so synchronization barriers in the Looper's
     * queue do not hold it back.
     */
    public final boolean async;

    public HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public o_2.b_2 c() {
        return new HandlerWorker(handler, async);
    }

    @SuppressLint("NewApi")
    @Override
    public ss.c_2 e(Runnable run, long delay, TimeUnit unit) {
        if (run == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");

        run = lt.a_2.r(run);

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

        // Message.obtain with a Runnable makes scheduled the message callback, which the Handler
        // runs in place of handleMessage.
        Message message = Message.obtain(handler, scheduled);
        if (async) {
            message.setAsynchronous(true);
        }
        // The delay is converted to milliseconds, so 2 SECONDS becomes 2000. This message carries
        // no token, so only scheduled.dispose() can remove it.
        handler.sendMessageDelayed(message, unit.toMillis(delay));

        return scheduled;
    }

    public static final class HandlerWorker extends o_2.b_2 {
        public final Handler handler;
        public final boolean async;

        /**
         * volatile so that a dispose() on one thread is seen by c() on another.
         */
        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @SuppressLint("NewApi")
        @Override
        public ss.c_2 c(Runnable run, long delay, TimeUnit unit) {
            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");

            // A disposed worker posts nothing and returns ss.b_2.a() instead of a
            // ScheduledRunnable.
            if (disposed) {
                return ss.b_2.a();
            }

            run = lt.a_2.r(run);

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.
            if (async) {
                message.setAsynchronous(true);
            }
            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return ss.b_2.a();
            }

            return scheduled;
        }

        @Override
        public void dispose() {
            // The flag is set before messages are removed. A racing c() is then either removed
            // here or sees the flag on its re-check and removes its own post.
            disposed = true;
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    public static final class ScheduledRunnable implements Runnable, ss.c_2 {
        public final Handler handler;
        public final Runnable runnable;

        public volatile boolean disposed; // Tracked solely for isDisposed().

        public ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        @Override
        public void dispose() {
            // removeCallbacks only drops a message that is still pending; a run already in
            // progress is not interrupted.
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void run() {
            try {
                runnable.run();
            } catch (Throwable t) {
                lt.a_2.q(t);
            }
        }
    }
}
