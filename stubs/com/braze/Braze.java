// Stand-in for the Braze SDK's Braze entry point: a tracker that receives the calls (current user,
// push token, custom events) and sends nothing.
package com.braze;

import android.content.Context;

import com.braze.events.IValueCallback;
import com.braze.models.outgoing.BrazeProperties;

import java.util.ArrayList;
import java.util.List;

public class Braze {
    private static volatile Braze instance;

    private BrazeUser currentUser = new BrazeUser(null);
    private String pushToken;
    private final List<String> customEvents = new ArrayList<>();

    /**
     * The context is not used here, while Braze reads its configuration through it.
     */
    public static Braze getInstance(Context context) {
        if (instance == null) {
            synchronized (Braze.class) {
                if (instance == null) {
                    instance = new Braze();
                }
            }
        }
        return instance;
    }

    public synchronized BrazeUser getCurrentUser() {
        return currentUser;
    }

    public void getCurrentUser(IValueCallback<BrazeUser> callback) {
        BrazeUser user = getCurrentUser();
        if (user != null) {
            callback.onSuccess(user);
        } else {
            callback.onError();
        }
    }

    public synchronized void changeUser(String userId) {
        if (userId != null && !userId.equals(currentUser.getUserId())) {
            currentUser = new BrazeUser(userId);
        }
    }

    public synchronized void registerPushToken(String token) {
        this.pushToken = token;
    }

    public synchronized String getRegisteredPushToken() {
        return pushToken;
    }

    public synchronized void logCustomEvent(String eventName) {
        customEvents.add(eventName);
    }

    /**
     * The properties are dropped and only the name is kept, while Braze logs them with the event.
     */
    public synchronized void logCustomEvent(String eventName, BrazeProperties properties) {
        customEvents.add(eventName);
    }

    /** The names of the custom events logged, oldest first. */
    public synchronized List<String> getLoggedCustomEvents() {
        return new ArrayList<>(customEvents);
    }
}
