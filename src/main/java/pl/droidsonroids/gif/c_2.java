/*
 * Runs one frame-scheduling step for the drawable. A non-negative delay from
 * drawable.n.q(drawable.m) sets drawable.j and may reschedule this task on drawable.h. A negative
 * value sets j to Long.MIN_VALUE and clears i. Either way, message -1 is posted if the drawable is
 * visible.
 */
package pl.droidsonroids.gif;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import task.DrawableTask;

/**
 * Schedules the next frame of the drawable and posts the pending handler messages.
 */
public class c_2 extends DrawableTask {

    public c_2(a_2 gifDrawable) {
        super(gifDrawable);
    }

    @Override
    public void a() {
        final long nextFrameRenderTime = this.drawable.n.q(this.drawable.m);
        if (nextFrameRenderTime >= 0) {
            // For example, a delay of 40 at uptime 1000 sets j to 1040.
            this.drawable.j = SystemClock.uptimeMillis() + nextFrameRenderTime;
            if (this.drawable.isVisible() && this.drawable.i && !this.drawable.s) {
                this.drawable.h.remove(this);
                this.drawable.w = this.drawable.h.schedule(this, nextFrameRenderTime, TimeUnit.MILLISECONDS);
            }
            if (!this.drawable.o.isEmpty() && this.drawable.b() == this.drawable.n.i() - 1) {
                this.drawable.t.sendEmptyMessageAtTime(this.drawable.c(), this.drawable.j);
            }
        } else {
            this.drawable.j = Long.MIN_VALUE;
            this.drawable.i = false;
        }
        // The hasMessages check keeps repeated runs from queueing duplicate -1 messages.
        if (this.drawable.isVisible() && !this.drawable.t.hasMessages(-1)) {
            this.drawable.t.sendEmptyMessageAtTime(-1, 0L);
        }
    }
}
