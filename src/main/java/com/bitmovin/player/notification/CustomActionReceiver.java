package com.bitmovin.player.notification;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.bitmovin.player.BitmovinPlayer;

import java.util.List;
import java.util.Map;

/**
 * Names from getCustomActions are looked up in the map from createCustomActions. Names missing
 * from that map are skipped when building the notification and ignored when broadcast.
 */
public interface CustomActionReceiver {

    /**
     * Creates and returns a map of {@link NotificationCompat.Action} keyed by action name.
     */
    Map<String, NotificationCompat.Action> createCustomActions(Context context);

    /**
     * Gets names of actions to include in the notification for the player state.
     */
    List<String> getCustomActions(BitmovinPlayer player);

    /**
     * Called when an action is sent.
     */
    void onCustomAction(BitmovinPlayer player, String action, Intent intent);
}
