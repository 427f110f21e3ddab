/*
 * Runs an action over every stored session in the background, at most once per throttle window.
 * refreshOnActivityStart hooks refreshIfDue to every activity start. refreshIfDue first requires
 * an active session, then asks the throttle for permission using the clock, and submits refreshAll
 * to the executor. refreshAll applies the action to each session. In a finally block it reports
 * the end to the throttle, which clears the in-progress flag and records the end time.
 */
package app.session2;

import android.app.Activity;

import com.twitter.sdk.android.core.Session;
import com.twitter.sdk.android.core.SessionManager;

import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;

public class RefreshScheduler<T extends Session> {
    public final Clock clock;
    public final SessionManager<T> sessionStore;
    public final ExecutorService executor;
    public final RefreshThrottle throttle;
    public final ItemAction<T> itemAction;

    public RefreshScheduler(SessionManager<T> sessionStore, ExecutorService service, ItemAction<T> itemAction) {
        this(sessionStore, new Clock(), service, new RefreshThrottle(), itemAction);
    }

    public RefreshScheduler(SessionManager<T> sessionStore, Clock clock, ExecutorService service, RefreshThrottle throttle, ItemAction itemAction) {
        this.clock = clock;
        this.sessionStore = sessionStore;
        this.executor = service;
        this.throttle = throttle;
        this.itemAction = itemAction;
    }

    public void refreshOnActivityStart(LifecycleRegistrar registrar) {
        registrar.register(new LifecycleRegistrar.ActivityListener() {
            @Override
            public void onStarted(Activity activity) {
                RefreshScheduler.this.refreshIfDue();
            }
        });
    }

    public void refreshIfDue() {
        final T active = sessionStore.getActiveSession();
        final long now = clock.nowMillis();

        // The active-session check short-circuits, so with no active session the throttle is never
        // consulted and no refresh flag is set.
        if ((active != null && throttle.tryStartRefresh(now))) {
            executor.submit(this::refreshAll);
        }
    }

    public void refreshAll() {
        final Map<Long, T> items = sessionStore.getSessionMap();

        try {
            for (T item : items.values()) {
                itemAction.apply(item);
            }
        } finally {
            // Running this in finally clears the flag even if an action throws; otherwise every
            // later tryStartRefresh would return false.
            throttle.finishRefresh(clock.nowMillis());
        }
    }

    public static class RefreshThrottle {
        private static final long SIX_HOURS = 6 * 60 * 60 * 1000;

        public final Calendar calendar;
        public boolean refreshing;
        public long lastRefreshMillis;

        public RefreshThrottle() {
            calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        }

        public synchronized boolean tryStartRefresh(long nowMs) {
            final long previousRefreshMs = lastRefreshMillis;
            // Example: with the last refresh at 00:00 UTC and now at 07:00, 7 hours exceeds
            // SIX_HOURS (21,600,000 ms), so the refresh starts. At 05:00 on the same UTC day it is
            // refused. lastRefreshMillis starts at 0, so the first call passes.
            final boolean sixHoursAgo = nowMs - previousRefreshMs > SIX_HOURS;
            final boolean differentDay = !isSameDay(nowMs, previousRefreshMs);

            if (!refreshing && (sixHoursAgo || differentDay)) {
                refreshing = true;
                return true;
            }
            return false;
        }

        public synchronized void finishRefresh(long nowMs) {
            refreshing = false;
            lastRefreshMillis = nowMs;
        }

        public final boolean isSameDay(long timestamp, long previous) {
            calendar.setTimeInMillis(timestamp);
            int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
            int year = calendar.get(Calendar.YEAR);

            calendar.setTimeInMillis(previous);
            int savedDay = calendar.get(Calendar.DAY_OF_YEAR);
            int savedYear = calendar.get(Calendar.YEAR);

            return dayOfYear == savedDay && savedYear == year;
        }
    }
}
