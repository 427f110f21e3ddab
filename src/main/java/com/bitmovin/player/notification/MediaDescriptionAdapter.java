package com.bitmovin.player.notification;

import android.app.PendingIntent;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bitmovin.player.BitmovinPlayer;

/**
 * Provides the content intent and the large icon of the notification.
 */
public interface MediaDescriptionAdapter {

    /**
     * Gets the {@link PendingIntent} to send when the notification is clicked.
     *
     * @param player The current {@link BitmovinPlayer}.
     * @return A {@link PendingIntent} to send when the notification is clicked.
     */
    @Nullable
    PendingIntent createCurrentContentIntent(BitmovinPlayer player);

    /**
     * Gets the large {@link Bitmap} to use in the notification. The bitmap may be fetched
     * asynchronously, and provided later via
     * {@link BitmovinPlayerNotificationManager.BitmapCallback#deliverBitmap(Bitmap)}.
     *
     * @param player         The current {@link BitmovinPlayer}.
     * @param callback A callback to receive a bitmap if the request is executed asynchronously.
     * @return The bitmap to use as large icon of the notification, or null if no bitmap available at the moment.
     */
    @Nullable
    Bitmap getCurrentLargeIcon(BitmovinPlayer player, BitmovinPlayerNotificationManager.BitmapCallback callback);
}
