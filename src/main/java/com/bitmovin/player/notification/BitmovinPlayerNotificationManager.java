/*
 * Builds and posts a media-style system notification that mirrors a player's state, and turns taps
 * on its buttons back into player calls. setPlayer attaches event listeners to the player. Each
 * play, pause, source-loaded, ready or playback-finished event calls startNotification, which
 * rebuilds the notification from getActions and the current settings, posts it, and registers the
 * broadcast receiver on the first start. Button taps arrive as package-scoped broadcasts, which
 * ActionBroadcastReceiver maps to play, pause, seek, time shift, unload or a custom handler.
 * Setters change one display setting and repost only while started with a player, and large icons
 * fetched later come back through BitmapCallback on the main thread.
 */
package com.bitmovin.player.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bitmovin.player.BitmovinPlayer;
import com.bitmovin.player.R;
import com.bitmovin.player.api.event.data.PausedEvent;
import com.bitmovin.player.api.event.data.PlayEvent;
import com.bitmovin.player.api.event.data.PlaybackFinishedEvent;
import com.bitmovin.player.api.event.data.ReadyEvent;
import com.bitmovin.player.api.event.data.SourceLoadedEvent;
import com.bitmovin.player.api.event.listener.OnPausedListener;
import com.bitmovin.player.api.event.listener.OnPlayListener;
import com.bitmovin.player.api.event.listener.OnPlaybackFinishedListener;
import com.bitmovin.player.api.event.listener.OnReadyListener;
import com.bitmovin.player.api.event.listener.OnSourceLoadedListener;
import com.bitmovin.player.config.media.SourceItem;

import e.i.b.c.j1.e_2;
import e.i.b.c.j1.h0;
import e.i.b.c.j1.t;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static androidx.core.app.NotificationCompat.BADGE_ICON_LARGE;
import static androidx.core.app.NotificationCompat.BADGE_ICON_NONE;
import static androidx.core.app.NotificationCompat.BADGE_ICON_SMALL;
import static androidx.core.app.NotificationCompat.PRIORITY_DEFAULT;
import static androidx.core.app.NotificationCompat.PRIORITY_HIGH;
import static androidx.core.app.NotificationCompat.PRIORITY_LOW;
import static androidx.core.app.NotificationCompat.PRIORITY_MAX;
import static androidx.core.app.NotificationCompat.PRIORITY_MIN;
import static androidx.core.app.NotificationCompat.VISIBILITY_PRIVATE;
import static androidx.core.app.NotificationCompat.VISIBILITY_PUBLIC;
import static androidx.core.app.NotificationCompat.VISIBILITY_SECRET;
import static androidx.core.app.NotificationManagerCompat.IMPORTANCE_LOW;

public class BitmovinPlayerNotificationManager {

    /**
     * Skip steps in milliseconds. The receiver divides them by 1000 to get seconds, so 15000 moves
     * 15 s forward and 5000 moves 5 s back. A step of 0 or less hides its button in getActions.
     */
    public static final int DEFAULT_FAST_FORWARD_MS = 15000;
    public static final int DEFAULT_REWIND_MS = 5000;

    /**
     * Each name is both the key in standardActions and an entry in intentFilter. A custom action
     * reusing one of these names is shadowed, because createNotification looks in standardActions
     * first.
     */
    public static final String ACTION_PLAY = "com.bitmovin.player.play";
    public static final String ACTION_PAUSE = "com.bitmovin.player.pause";
    public static final String ACTION_STOP = "com.bitmovin.player.stop";
    public static final String ACTION_REPLAY = "com.bitmovin.player.replay";
    public static final String ACTION_FAST_FORWARD = "com.bitmovin.player.ffwd";
    public static final String ACTION_REWIND = "com.bitmovin.player.rewind";

    /**
     * Holds the application context of the constructor argument and is used for receiver
     * registration and building. notificationManager and the standard actions are created from the
     * argument itself.
     */
    public final Context context;
    public final String channelId;
    public final int notificationId;
    public final MediaDescriptionAdapter mediaDescriptionAdapter;
    public final @Nullable
    CustomActionReceiver customActionReceiver;
    /**
     * Bound to the main looper, so BitmapCallback applies late bitmaps on the main thread whatever
     * thread delivers them.
     */
    public final Handler handler;
    public final NotificationManagerCompat notificationManager;
    /**
     * Registered with intentFilter in startNotification and unregistered in stopNotification. The
     * filter holds every standard and custom action name.
     */
    public final ActionBroadcastReceiver actionReceiver;
    public final IntentFilter intentFilter;
    /**
     * Action name to button. Both maps are built once in the constructor and never replaced, so
     * custom actions must be known at construction.
     */
    public final Map<String, NotificationCompat.Action> standardActions;
    public final Map<String, NotificationCompat.Action> customActions;

    /**
     * True from the first startNotification until stopNotification. It prevents registering
     * actionReceiver twice and makes taps and late bitmaps be ignored while stopped.
     */
    public boolean started;
    public boolean usePlayPauseActions;
    public boolean ongoing;
    public boolean colorized;
    public boolean useChronometer;
    public int color;
    @DrawableRes
    public int smallIcon;
    public int defaults;
    public int priority;
    public long fastForwardIncrementMs;
    public long rewindIncrementMs;
    /**
     * Name of the action used for cancelling, or null for none. setStopAction keeps stopIntent
     * matched to it.
     */
    public @Nullable
    String stopAction;
    public int badgeIconType;
    public int visibility;

    /**
     * Incremented for each icon request made by createNotification. A BitmapCallback applies its
     * bitmap only while its count still equals this value, so replies to older requests are
     * dropped.
     */
    public int requestCounter;

    public @Nullable
    NotificationListener listener;
    public @Nullable
    BitmovinPlayer player;
    /**
     * Sent when the notification is swiped away or its cancel button is pressed. It is attached
     * only while stopAction is set and no ad plays.
     */
    public @Nullable
    PendingIntent stopIntent;
    public @Nullable
    MediaSessionCompat.Token mediaSessionToken;

    /**
     * Creates an instance with the specified {@code channelId} and {@code notificationId}.
     */
    public BitmovinPlayerNotificationManager(
            Context context, String channelId, int notificationId, @Nullable MediaDescriptionAdapter mediaDescriptionAdapter) {
        this(context, channelId, notificationId, mediaDescriptionAdapter, /* customActionReceiver= */ null);
    }

    /**
     * Creates a notification channel with low importance and returns an instance with the specified
     * {@code channelId} and {@code notificationId}.
     */
    public static BitmovinPlayerNotificationManager createWithNotificationChannel(
            Context context,
            String channelId,
            @StringRes int channelNameResourceId,
            int notificationId,
            MediaDescriptionAdapter mediaDescriptionAdapter) {
        t.a(context, channelId, channelNameResourceId, IMPORTANCE_LOW);
        return new BitmovinPlayerNotificationManager(
                context, channelId, notificationId, mediaDescriptionAdapter);
    }

    /**
     * Creates an instance with the specified {@code channelId} and {@code notificationId}, and the
     * specified {@link CustomActionReceiver}.
     */
    public BitmovinPlayerNotificationManager(
            Context context,
            String channelId,
            int notificationId,
            @Nullable MediaDescriptionAdapter mediaDescriptionAdapter,
            @Nullable CustomActionReceiver customActionReceiver) {
        this.context = context.getApplicationContext();
        this.channelId = channelId;
        this.notificationId = notificationId;
        // A null adapter falls back to DefaultMediaDescriptor over the app's assets, so this field
        // is never null.
        this.mediaDescriptionAdapter =
                mediaDescriptionAdapter == null
                        ? new DefaultMediaDescriptor(this.context.getAssets())
                        : mediaDescriptionAdapter;
        this.customActionReceiver = customActionReceiver;
        handler = new Handler(Looper.getMainLooper());
        notificationManager = NotificationManagerCompat.from(context);
        actionReceiver = new ActionBroadcastReceiver();
        intentFilter = new IntentFilter();
        // Defaults: play/pause shown, ongoing, colorized with a transparent color, chronometer on,
        // low priority, small badge and public visibility.
        usePlayPauseActions = true;
        ongoing = true;
        colorized = true;
        useChronometer = true;
        color = Color.TRANSPARENT;
        smallIcon = com.google.android.exoplayer2.ui.R.drawable.exo_icon_play;
        defaults = 0;
        priority = PRIORITY_LOW;
        fastForwardIncrementMs = DEFAULT_FAST_FORWARD_MS;
        rewindIncrementMs = DEFAULT_REWIND_MS;
        stopAction = null;
        badgeIconType = BADGE_ICON_SMALL;
        visibility = VISIBILITY_PUBLIC;
        standardActions = createStandardActions(context);
        // Every standard and then every custom name is added, so actionReceiver hears taps on any
        // button createNotification may add.
        for (String action : standardActions.keySet()) {
            intentFilter.addAction(action);
        }
        // Without a receiver, the empty map lets later lookups run without null checks.
        customActions =
                customActionReceiver != null
                        ? customActionReceiver.createCustomActions(context)
                        : Collections.emptyMap();
        for (String action : customActions.keySet()) {
            intentFilter.addAction(action);
        }
        // stopIntent starts as the standard stop intent even though stopAction is null.
        // createNotification ignores it until setStopAction picks a name.
        NotificationCompat.Action standardStopAction = standardActions.get(ACTION_STOP);
        e_2.e(standardStopAction);
        stopIntent = standardStopAction.actionIntent;
    }

    /**
     * Returns a {@link Notification} for {@code player} and optional {@link Bitmap large icon}.
     *
     * @param player  The player.
     * @param largeIcon The big icon to show in the notification or {@code null} to use the icon
     *                  provided by the {@link MediaDescriptionAdapter}.
     * @return The {@link Notification}.
     */
    public Notification createNotification(BitmovinPlayer player, @Nullable Bitmap largeIcon) {
        // During an ad, getActions yields no buttons, the compact view is empty and the cancel
        // button is hidden.
        boolean isAd = player.isAd();

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        List<String> actionNames = getActions(player);
        for (int i = 0; i < actionNames.size(); i++) {
            String actionName = actionNames.get(i);
            // Names are looked up in standardActions first, then in customActions. A name found in
            // neither is skipped without error.
            @Nullable
            NotificationCompat.Action action =
                    standardActions.containsKey(actionName)
                            ? standardActions.get(actionName)
                            : customActions.get(actionName);
            if (action != null) {
                builder.addAction(action);
            }
        }
        androidx.media.app.NotificationCompat.MediaStyle mediaStyle =
                new androidx.media.app.NotificationCompat.MediaStyle();
        builder.setStyle(mediaStyle);
        // The style is linked to a session only after setMediaSessionToken has supplied a token.
        if (mediaSessionToken != null) {
            mediaStyle.setMediaSession(mediaSessionToken);
        }

        mediaStyle.setShowActionsInCompactView(getActionIndicesForCompactView(player));
        // Cancel needs both a stop action and a non-ad state. The same stopIntent then serves as
        // the delete intent for a swipe and as the cancel button's intent.
        boolean enableCancel = stopAction != null && !isAd;
        mediaStyle.setShowCancelButton(enableCancel);
        if (enableCancel && stopIntent != null) {
            builder.setDeleteIntent(stopIntent);
            mediaStyle.setCancelButtonIntent(stopIntent);
        }

        builder
                .setBadgeIconType(badgeIconType)
                .setOngoing(ongoing)
                .setColor(color)
                .setColorized(colorized)
                .setSmallIcon(smallIcon)
                .setVisibility(visibility)
                .setPriority(priority)
                .setDefaults(defaults);

        // The chronometer counts from the playback position: setWhen backdates the start by the
        // position in ms. For example, at 12.5 s it subtracts 12500, so the clock reads 0:12 and
        // keeps running. Live, non-playing or stalled playback shows no time instead.
        if (useChronometer
                && !player.isLive()
                && player.isPlaying()
                && !player.isStalled()) {
            builder
                    .setWhen(System.currentTimeMillis() - (long) (player.getCurrentTime() * 1000))
                    .setShowWhen(true)
                    .setUsesChronometer(true);
        } else {
            builder.setShowWhen(false).setUsesChronometer(false);
        }

        // Title and text come from the config's source item and stay null when there is none.
        SourceItem currentMediaItem = player.getConfig().getSourceItem();
        builder.setContentTitle(currentMediaItem == null ? null : currentMediaItem.getTitle());
        builder.setContentText(currentMediaItem == null ? null : currentMediaItem.getDescription());

        // Only a null icon triggers an adapter request, each with a fresh BitmapCallback tagged
        // with the incremented counter. BitmapCallback reposts with a non-null bitmap, so that
        // repost starts no further request.
        if (largeIcon == null) {
            largeIcon = mediaDescriptionAdapter.getCurrentLargeIcon(player, new BitmapCallback(++requestCounter));
        }
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }

        // A null intent leaves a tap on the notification body without an action.
        @Nullable PendingIntent contentIntent = mediaDescriptionAdapter.createCurrentContentIntent(player);
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }

        return builder.build();
    }

    /**
     * Returns the indices of actions to show in a compact view.
     */
    public int[] getActionIndicesForCompactView(BitmovinPlayer player) {
        // Ads or disabled play/pause give an empty compact view. Otherwise the index matches
        // getActions' order: a rewind step of 5000 gives {1}, and a step of 0 gives {0}.
        if (!usePlayPauseActions || player.isAd()) {
            return new int[0];
        } else {
            // The play/pause action follows the rewind action when that one is shown.
            return new int[]{rewindIncrementMs > 0 ? 1 : 0};
        }
    }

    /**
     * Returns the names of actions. Override this method to dynamically add or remove actions.
     *
     * <p>This method is called when the notification is updated. The names of actions are used to
     * look up the corresponding {@link NotificationCompat.Action} instances from the standard
     * actions declared in {@link #createStandardActions(Context)}, and the custom actions declared in
     * {@link CustomActionReceiver#createCustomActions(Context)}
     *
     * @param player The player for which a notification is being built.
     */
    public List<String> getActions(BitmovinPlayer player) {
        // The order here fixes the button order: rewind, play/pause/replay, fast forward, custom
        // actions, then stop. getActionIndicesForCompactView depends on play/pause sitting right
        // after rewind.
        List<String> stringActions = new ArrayList<>();
        if (player.isAd()) {
            return stringActions;
        }
        if (rewindIncrementMs > 0) {
            stringActions.add(ACTION_REWIND);
        }
        if (usePlayPauseActions) {
            // Playing shows pause, and paused shows play. Any other state shows replay, which the
            // receiver handles as play.
            if (player.isPlaying()) {
                stringActions.add(ACTION_PAUSE);
            } else if (player.isPaused()) {
                stringActions.add(ACTION_PLAY);
            } else {
                stringActions.add(ACTION_REPLAY);
            }
        }
        if (fastForwardIncrementMs > 0) {
            stringActions.add(ACTION_FAST_FORWARD);
        }
        // Custom names are appended as the receiver returns them. Names missing from customActions
        // are later dropped by createNotification.
        if (customActionReceiver != null) {
            stringActions.addAll(customActionReceiver.getCustomActions(player));
        }
        // Only the standard stop name is appended here. A custom stopAction sets stopIntent but
        // adds no button through this method.
        String stop = this.stopAction;
        if (ACTION_STOP.equals(stop)) {
            stringActions.add(stop);
        }
        return stringActions;
    }

    // Setters.

    public final void setBadgeIconType(int badgeIconType) {
        // An unchanged value returns early without a repost. An accepted value is stored and
        // passed to updateNotification, which does nothing until started with a player. Values
        // other than the three badge constants throw IllegalArgumentException before the field
        // changes.
        if (this.badgeIconType == badgeIconType) {
            return;
        }
        if (badgeIconType == BADGE_ICON_NONE
                || badgeIconType == BADGE_ICON_LARGE
                || badgeIconType == BADGE_ICON_SMALL) {
            this.badgeIconType = badgeIconType;
            updateNotification();
        } else {
            throw new IllegalArgumentException();
        }
    }

    public final void setColor(int color) {
        if (this.color == color) {
            return;
        }
        this.color = color;
        updateNotification();
    }

    public final void setColorized(boolean colorized) {
        if (this.colorized == colorized) {
            return;
        }
        this.colorized = colorized;
        updateNotification();
    }

    public final void setDefaults(int defaults) {
        if (this.defaults == defaults) {
            return;
        }
        this.defaults = defaults;
        updateNotification();
    }

    /**
     * A value of 0 or less removes the fast forward button, since getActions adds it only for
     * positive steps.
     */
    public final void setFastForwardIncrementMs(long fastForwardIncrementMs) {
        if (this.fastForwardIncrementMs == fastForwardIncrementMs) {
            return;
        }
        this.fastForwardIncrementMs = fastForwardIncrementMs;
        updateNotification();
    }

    public final void setMediaSessionToken(MediaSessionCompat.Token token) {
        if (h0.b(mediaSessionToken, token)) {
            return;
        }
        // The token takes effect in the next build, which updateNotification triggers at once if
        // already started.
        mediaSessionToken = token;
        updateNotification();
    }

    /**
     * Only stores the listener, which is read at the next start or stop. A listener set after
     * start gets no onNotificationStarted for the notification already shown.
     */
    public final void setNotificationListener(@Nullable NotificationListener listener) {
        this.listener = listener;
    }

    public final void setOngoing(boolean ongoing) {
        if (this.ongoing == ongoing) {
            return;
        }
        this.ongoing = ongoing;
        updateNotification();
    }

    /**
     * Listeners move from the old player to the new one. The notification is stopped only when the
     * player is cleared. Switching straight to another player keeps it started and reposts only if
     * the new config has a source item. A player without a source item waits for an event such as
     * source loaded to call startNotification.
     */
    public final void setPlayer(@Nullable BitmovinPlayer player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            removePlayerListeners(this.player);
            if (player == null) {
                stopNotification();
            }
        }
        this.player = player;
        if (this.player != null) {
            addPlayerListeners(this.player);
            if (this.player.getConfig().getSourceItem() != null) {
                startNotification();
            }
        }
    }

    public final void setPriority(int priority) {
        if (this.priority == priority) {
            return;
        }
        // Only the five NotificationCompat priority constants are accepted. Any other value throws
        // IllegalArgumentException and keeps the old priority.
        switch (priority) {
            case PRIORITY_MAX:
            case PRIORITY_HIGH:
            case PRIORITY_DEFAULT:
            case PRIORITY_LOW:
            case PRIORITY_MIN:
                this.priority = priority;
                updateNotification();
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * A value of 0 or less removes the rewind button and moves play/pause to compact index 0.
     */
    public final void setRewindIncrementMs(long rewindIncrementMs) {
        if (this.rewindIncrementMs == rewindIncrementMs) {
            return;
        }
        this.rewindIncrementMs = rewindIncrementMs;
        updateNotification();
    }

    public final void setSmallIcon(@DrawableRes int smallIcon) {
        if (this.smallIcon == smallIcon) {
            return;
        }
        this.smallIcon = smallIcon;
        updateNotification();
    }

    /**
     * stopIntent follows the chosen name: the standard stop intent for ACTION_STOP, the
     * customActions entry for any other non-null name, or null when cleared. The cancel button
     * then appears on the next build unless an ad plays.
     */
    public final void setStopAction(@Nullable String action) {
        if (h0.b(action, stopAction)) {
            return;
        }
        stopAction = action;
        if (ACTION_STOP.equals(stopAction)) {
            NotificationCompat.Action standardStopAction = standardActions.get(ACTION_STOP);
            e_2.e(standardStopAction);
            stopIntent = standardStopAction.actionIntent;
        } else if (action != null) {
            NotificationCompat.Action customStopAction = customActions.get(action);
            e_2.e(customStopAction);
            stopIntent = customStopAction.actionIntent;
        } else {
            stopIntent = null;
        }
        updateNotification();
    }

    public final void setUseChronometer(boolean useChronometer) {
        if (this.useChronometer == useChronometer) {
            return;
        }
        this.useChronometer = useChronometer;
        updateNotification();
    }

    public final void setUsePlayPauseActions(boolean usePlayPauseActions) {
        if (this.usePlayPauseActions == usePlayPauseActions) {
            return;
        }
        this.usePlayPauseActions = usePlayPauseActions;
        updateNotification();
    }

    public final void setVisibility(int visibility) {
        if (this.visibility == visibility) {
            return;
        }
        // Only private, public or secret are accepted. Other values throw IllegalStateException
        // and keep the old visibility.
        switch (visibility) {
            case VISIBILITY_PRIVATE:
            case VISIBILITY_PUBLIC:
            case VISIBILITY_SECRET:
                this.visibility = visibility;
                updateNotification();
                break;
            default:
                throw new IllegalStateException();
        }
    }

    // Internal methods.

    private void startNotification() {
        // Every call posts, so each player event refreshes the buttons and chronometer.
        // Registering the receiver and calling the listener happen only on the first call after a
        // stop, guarded by started.
        if (player == null) {
            return;
        }
        Notification notification = postNotification(null);
        if (started) {
            return;
        }
        started = true;
        context.registerReceiver(actionReceiver, intentFilter);
        NotificationListener listener = this.listener;
        if (listener != null) {
            listener.onNotificationStarted(notificationId, notification);
        }
    }

    /**
     * Cancels the shown notification, unregisters actionReceiver, pairing with the registration in
     * startNotification, and then tells the listener.
     */
    private void stopNotification() {
        if (!started) {
            return;
        }
        started = false;
        notificationManager.cancel(notificationId);
        context.unregisterReceiver(actionReceiver);
        NotificationListener listener = this.listener;
        if (listener != null) {
            listener.onNotificationCancelled(notificationId);
        }
    }

    /**
     * Always posts under the same notificationId, so each post replaces the previous notification
     * rather than adding one. A null bitmap asks the adapter for an icon.
     */
    private Notification postNotification(@Nullable Bitmap bitmap) {
        Notification notification = createNotification(player, bitmap);
        notificationManager.notify(notificationId, notification);
        return notification;
    }

    /**
     * Used by the setters. Before start or without a player, the new value simply waits for the
     * next build.
     */
    private void updateNotification() {
        if (started && player != null) {
            postNotification(null);
        }
    }

    /**
     * Builds the six built-in buttons keyed by their action names. setPackage limits each
     * broadcast to this app's package. All use request code 0, but their different action strings
     * keep the PendingIntents apart. FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for
     * the same intent.
     */
    public static Map<String, NotificationCompat.Action> createStandardActions(Context context) {
        Map<String, NotificationCompat.Action> actions = new HashMap<>();

        Intent pauseIntent = new Intent(ACTION_PAUSE).setPackage(context.getPackageName());
        actions.put(ACTION_PAUSE, new NotificationCompat.Action(
                        R.drawable.exo_notification_pause,
                        context.getString(R.string.exo_controls_pause_description),
                PendingIntent.getBroadcast(context, 0, pauseIntent, PendingIntent.FLAG_CANCEL_CURRENT)));

        Intent playIntent = new Intent(ACTION_PLAY).setPackage(context.getPackageName());
        actions.put(ACTION_PLAY, new NotificationCompat.Action(
                        R.drawable.exo_notification_play,
                        context.getString(R.string.exo_controls_play_description),
                        PendingIntent.getBroadcast(context, 0, playIntent, PendingIntent.FLAG_CANCEL_CURRENT)));

        Intent replayIntent = new Intent(ACTION_REPLAY).setPackage(context.getPackageName());
        actions.put(ACTION_REPLAY, new NotificationCompat.Action(
                        R.drawable.bitmovin_notification_replay,
                        context.getString(R.string.bitmovin_controls_replay_description),
                        PendingIntent.getBroadcast(context, 0, replayIntent, PendingIntent.FLAG_CANCEL_CURRENT)));

        Intent stopIntent = new Intent(ACTION_STOP).setPackage(context.getPackageName());
        actions.put(ACTION_STOP, new NotificationCompat.Action(
                        R.drawable.exo_notification_stop,
                        context.getString(R.string.exo_controls_stop_description),
                        PendingIntent.getBroadcast(context, 0, stopIntent, PendingIntent.FLAG_CANCEL_CURRENT)));

        Intent rewindIntent = new Intent(ACTION_REWIND).setPackage(context.getPackageName());
        actions.put(ACTION_REWIND, new NotificationCompat.Action(
                        R.drawable.exo_notification_rewind,
                        context.getString(R.string.exo_controls_rewind_description),
                        PendingIntent.getBroadcast(context, 0, rewindIntent, PendingIntent.FLAG_CANCEL_CURRENT)));

        Intent fastForwardIntent = new Intent(ACTION_FAST_FORWARD).setPackage(context.getPackageName());
        actions.put(ACTION_FAST_FORWARD, new NotificationCompat.Action(
                        R.drawable.exo_notification_fastforward,
                        context.getString(R.string.exo_controls_fastforward_description),
                        PendingIntent.getBroadcast(context, 0, fastForwardIntent, PendingIntent.FLAG_CANCEL_CURRENT)));

        return actions;
    }

    /**
     * Carries the requestCounter value of the request it answers. A null bitmap is ignored.
     * Otherwise the repost runs on the main handler only if the player is set, the notification is
     * started and no newer request was made. For example, callback 3 arriving after the counter
     * reached 4 is dropped.
     */
    public final class BitmapCallback {
        public final int count;

        public BitmapCallback(int count) {
            this.count = count;
        }

        public void deliverBitmap(Bitmap bitmap) {
            if (bitmap != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (player != null && count == requestCounter && started) {
                            postNotification(bitmap);
                        }
                    }
                });
            }
        }
    }

    /**
     * Mirrors addPlayerListeners. setPlayer calls it on the old player before attaching to the new
     * one.
     */
    private void removePlayerListeners(BitmovinPlayer player) {
        player.removeEventListener(playListener);
        player.removeEventListener(pausedListener);
        player.removeEventListener(sourceLoadedListener);
        player.removeEventListener(readyListener);
        player.removeEventListener(playbackFinishedListener);
    }

    private void addPlayerListeners(BitmovinPlayer player) {
        player.addEventListener(playListener);
        player.addEventListener(pausedListener);
        player.addEventListener(sourceLoadedListener);
        player.addEventListener(readyListener);
        player.addEventListener(playbackFinishedListener);
    }

    /**
     * Turns tap broadcasts into player calls. Taps that arrive with no player or after a stop are
     * ignored.
     */
    public class ActionBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final BitmovinPlayer player = BitmovinPlayerNotificationManager.this.player;
            if (player == null || !started) {
                return;
            }

            String action = intent.getAction();
            // Replay has no branch of its own and is handled exactly as play.
            if (ACTION_REPLAY.equals(action)) {
                action = ACTION_PLAY;
            }
            if (ACTION_PLAY.equals(action) || ACTION_PAUSE.equals(action)) {
                if (ACTION_PLAY.equals(action)) {
                    player.play();
                } else {
                    player.pause();
                }
            } else if (ACTION_FAST_FORWARD.equals(action) || ACTION_REWIND.equals(action)) {
                long incrementMs;
                if (ACTION_FAST_FORWARD.equals(action)) {
                    incrementMs = fastForwardIncrementMs;
                } else {
                    incrementMs = -rewindIncrementMs;
                }

                // Steps are in ms, while the player takes seconds: a 5000 ms rewind at 30.0 s
                // seeks to 25.0. Live streams move the time shift instead, so a shift of -10 with
                // a 15000 ms fast forward becomes 5.
                if (player.isLive()) {
                    player.timeShift(player.getTimeShift() + incrementMs / 1000d);
                } else {
                    player.seek(player.getCurrentTime() + incrementMs / 1000d);
                }
            } else if (ACTION_STOP.equals(action)) {
                // stopNotification also unregisters this receiver, so no further tap arrives until
                // startNotification runs again.
                player.unload();
                stopNotification();
            } else if (customActionReceiver != null && customActions.containsKey(action)) {
                customActionReceiver.onCustomAction(player, action, intent);
            }
        }
    }

    /**
     * Each player event below calls startNotification, so buttons and chronometer follow play,
     * pause, load, ready and finish. The first such event after a stop also starts the
     * notification.
     */
    public OnSourceLoadedListener sourceLoadedListener = new OnSourceLoadedListener() {
        @Override
        public void onSourceLoaded(SourceLoadedEvent event) {
            startNotification();
        }
    };

    public OnReadyListener readyListener = new OnReadyListener() {
        @Override
        public void onReady(ReadyEvent readyEvent) {
            startNotification();
        }
    };

    public OnPlayListener playListener = new OnPlayListener() {
        @Override
        public void onPlay(PlayEvent playEvent) {
            startNotification();
        }
    };

    public OnPausedListener pausedListener = new OnPausedListener() {
        @Override
        public void onPaused(PausedEvent pausedEvent) {
            startNotification();
        }
    };

    public OnPlaybackFinishedListener playbackFinishedListener = new OnPlaybackFinishedListener() {
        @Override
        public void onPlaybackFinished(PlaybackFinishedEvent playbackFinishedEvent) {
            startNotification();
        }
    };
}
