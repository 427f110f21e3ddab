/*
 * Wraps one SessionCore built from the given attributes and listener, and forwards progress, stop
 * and end calls to it. Each method skips the call when the public session field is null.
 */
package app.session4;

import androidx.annotation.NonNull;

import core.SessionCore;
import core.ValueObservable;

import indicator.IndicatorAttributes;

public class SessionWrapper {
    public SessionCore session;

    public SessionWrapper(
            @NonNull IndicatorAttributes attrs,
            @NonNull ValueObservable.ValueListener listener
    ) {
        this.session = new SessionCore(attrs, listener);
    }

    public void endSession() {
        if (session != null) {
            // The order is kept on purpose: stop runs first, then release.
            session.stop();
            session.release();
        }
    }

    public void stop() {
        if (session != null) {
            session.stop();
        }
    }

    public void setProgress(float progress) {
        if (session != null) {
            session.setProgress(progress);
        }
    }
}
