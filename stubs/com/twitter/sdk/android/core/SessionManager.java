// Stand-in for Twitter Kit's SessionManager: the store of sessions and the active one.
package com.twitter.sdk.android.core;

import java.util.Map;

public interface SessionManager<T extends Session> {
    T getActiveSession();

    /** The active session, as the tweet actions ask for it. */
    T d();

    void setActiveSession(T session);

    Map<Long, T> getSessionMap();
}
