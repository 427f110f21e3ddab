// Stand-in for Twitter Kit's SessionManager: the store of sessions and the active one.
package com.twitter.sdk.android.core;

import java.util.Map;

public interface SessionManager<T extends Session> {
    T getActiveSession();

    void setActiveSession(T session);

    Map<Long, T> getSessionMap();
}
