// Stand-in for Twitter Kit's session store: keeps sessions in memory (no sign-in flow here, so it
// stays empty unless a session is set).
package com.twitter.sdk.android.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

class MemorySessionManager<T extends Session> implements SessionManager<T> {
    private final Map<Long, T> sessions = new LinkedHashMap<>();
    private T active;

    @Override
    public synchronized T getActiveSession() {
        return active;
    }

    @Override
    public synchronized void setActiveSession(T session) {
        active = session;
        if (session != null) {
            sessions.put(session.getId(), session);
        }
    }

    @Override
    public synchronized Map<Long, T> getSessionMap() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(sessions));
    }
}
