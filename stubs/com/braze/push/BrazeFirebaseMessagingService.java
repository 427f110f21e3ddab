// Stand-in for the Braze SDK's Firebase messaging hook: it recognises the pushes that Braze sent
// (their data carries Braze's "_ab" marker) and takes them, without showing anything; every other
// message is left to the app.
package com.braze.push;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

public class BrazeFirebaseMessagingService {

    /** True when the message came from Braze and was taken here. */
    public static boolean handleBrazeRemoteMessage(Context context, RemoteMessage remoteMessage) {
        return remoteMessage != null && "true".equals(remoteMessage.getData().get("_ab"));
    }
}
