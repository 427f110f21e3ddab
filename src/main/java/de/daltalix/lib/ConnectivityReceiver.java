/*
 * Broadcast receiver for connectivity changes that, when the active network is connected, asks its
 * session's event queue to send what is waiting.
 */
package de.daltalix.lib;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import analytics.daltalix.ActionReceiver;
import analytics.daltalix.SessionType;

/**
 * Sends the queued events of its session when the device is online again.
 */
public final class ConnectivityReceiver extends ActionReceiver {

    private final SessionType sessionType;

    public ConnectivityReceiver(SessionType sessionType) {
        this.sessionType = sessionType;
    }

    @Override
    public String getIntentAction() {
        return ConnectivityManager.CONNECTIVITY_ACTION;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network counts as offline and sends nothing.
        NetworkInfo networkInfo = cm != null ? cm.getActiveNetworkInfo() : null;
        if (networkInfo != null && networkInfo.isConnected()) {
            // dispatch itself returns early when the session is stopped, a batch is in flight or
            // the queue is empty.
            Session.getSessionInstance(sessionType).eventQueue.dispatch();
        }
    }
}
