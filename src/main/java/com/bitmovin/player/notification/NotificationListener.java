package com.bitmovin.player.notification;

import android.app.Notification;

/**
 * A listener for changes to a notification posted by {@link BitmovinPlayerNotificationManager}.
 */
public interface NotificationListener {

    /**
     * Called when a notification is posted.
     *
     * @param notificationId The {@code notificationId} of the notification posted.
     * @param notification The {@link Notification} to post.
     */
    void onNotificationStarted(int notificationId, Notification notification);

    /**
     * Called when a notification is cancelled.
     *
     * @param notificationId The {@code notificationId} of the notification cancelled.
     */
    void onNotificationCancelled(int notificationId);
}
