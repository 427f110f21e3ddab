// Stand-in for Twitter Kit's TwitterCore: the user session store and the API clients.
package com.twitter.sdk.android.core;

import java.util.concurrent.ConcurrentHashMap;

public class TwitterCore {
    private static volatile TwitterCore instance;

    private final SessionManager<TwitterSession> sessionManager = new MemorySessionManager<>();
    private final ConcurrentHashMap<Long, TwitterApiClient> apiClients = new ConcurrentHashMap<>();
    private volatile TwitterApiClient guestClient;

    /** The instance, as the tweet UI asks for it. */
    public static TwitterCore h() {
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
    public SessionManager<TwitterSession> i() {
        return sessionManager;
    }

    /** The API client without a user. */
    public e_2 f() {
        if (guestClient == null) {
            synchronized (this) {
                if (guestClient == null) {
                    guestClient = new TwitterApiClient(null);
                }
            }
        }
        return guestClient;
    }

    public TwitterApiClient getApiClient(TwitterSession session) {
        return apiClients.computeIfAbsent(session.getId(), id -> new TwitterApiClient(session));
    }
}
