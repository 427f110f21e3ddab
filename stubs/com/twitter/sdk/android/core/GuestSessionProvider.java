// Stand-in for Twitter Kit's GuestSessionProvider: holds the current guest session; a refresh
// takes the session it is handed.
package com.twitter.sdk.android.core;

public class GuestSessionProvider {
    private GuestSession current;

    public GuestSessionProvider(GuestSession initial) {
        this.current = initial;
    }

    public synchronized GuestSession getCurrentSession() {
        return current;
    }

    public synchronized GuestSession refreshCurrentSession(GuestSession expiredSession) {
        if (expiredSession != null) {
            current = expiredSession;
        }
        return current;
    }
}
