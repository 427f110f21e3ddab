// Stand-in for Twitter Kit's TwitterCore: the user and guest session stores and the API clients.
package com.twitter.sdk.android.core;

import java.util.concurrent.ConcurrentHashMap;

public class TwitterCore {
    private static volatile TwitterCore instance;

    private final SessionManager<TwitterSession> sessionManager = new MemorySessionManager<>();
    private final ConcurrentHashMap<Long, TwitterApiClient> apiClients = new ConcurrentHashMap<>();
    private volatile GuestSessionProvider guestSessionProvider;

    public static TwitterCore getInstance() {
        if (instance == null) {
            synchronized (TwitterCore.class) {
                if (instance == null) {
                    instance = new TwitterCore();
                }
            }
        }
        return instance;
    }

    /** The user session store. */
    public SessionManager<TwitterSession> getSessionManager() {
        return sessionManager;
    }

    /** The guest session store, for calls without a user. */
    public GuestSessionProvider getGuestSessionProvider() {
        if (guestSessionProvider == null) {
            synchronized (this) {
                if (guestSessionProvider == null) {
                    guestSessionProvider = new GuestSessionProvider(null);
                }
            }
        }
        return guestSessionProvider;
    }

    public TwitterApiClient getApiClient(TwitterSession session) {
        return apiClients.computeIfAbsent(session.getId(), id -> new TwitterApiClient(session));
    }
}
