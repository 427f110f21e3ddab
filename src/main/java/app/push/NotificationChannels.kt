/*
 * Creates the app's notification channels on Android O and later as soon as it is constructed: two
 * download channels and the "default" channel that BasePushHandler posts to. The default channel
 * takes its sound from DefaultPushHandler.getSoundUri(), so the handler must be built first. On
 * older versions the constructor does nothing, and BasePushHandler applies sound, lights and
 * vibration to each builder instead.
 */
package app.push

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.annotation.StringRes

import de.callemex.MeinKlub.R

/**
 * Notification channels
 */

@SuppressLint("NewApi")
class NotificationChannels(private val context: Context,
                           private val pushUtils: DefaultPushHandler) {

    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Android keeps a channel's sound, vibration and light settings once the channel exists.
     * Changing them here does not alter channels already created on a device.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createDownloadChannels()
            createDefaultChannel()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createChannel(
        channelId: String,
        @StringRes nameRes: Int,
        @StringRes descriptionRes: Int,
        importance: Int,
        enableVibration: Boolean = false,
        enableLights: Boolean = false,
        playSound: Boolean = false,
        showBadge: Boolean = false
    ) {
        // Sound is switched off unless playSound is true; lights, vibration and badge default to
        // off.
        NotificationChannel(channelId, context.getString(nameRes), importance).apply {
            description = context.getString(descriptionRes)
            if (!playSound) setSound(null, null)
            enableLights(enableLights)
            enableVibration(enableVibration)
            setShowBadge(showBadge)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(this)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createDefaultChannel() {
        val channelName = context.getString(R.string.default_push_channel_name)
        val channelDescription =
            context.getString(R.string.default_push_channel_description)
        val uri: Uri = pushUtils.getSoundUri()
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val mChannel = NotificationChannel("default", channelName, importance)
        mChannel.description = channelDescription
        mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        mChannel.setShowBadge(true)
        mChannel.enableVibration(true)
        mChannel.enableLights(true)

        mChannel.lightColor = Color.RED
        mChannel.setSound(uri, Notification.AUDIO_ATTRIBUTES_DEFAULT)
        notificationManager.createNotificationChannel(mChannel)
    }

    private fun createDownloadChannels() {
        createChannel(
            "downloadProcess", R.string.download_notification_channel_name,
            R.string.download_notification_channel_description,
            NotificationManager.IMPORTANCE_LOW
        )
        createChannel(
            "downloadFailed", R.string.failure_notification_channel_name,
            R.string.failure_notification_channel_description,
            NotificationManager.IMPORTANCE_HIGH, true
        )
    }

    companion object
}
