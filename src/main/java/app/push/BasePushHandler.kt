/*
 * Turns an incoming push payload (a string map) into a PushMessage and posts it as a custom-layout
 * notification. createPushMessage parses the map and may replace the link type with the URL's
 * targetType parameter. It then calls sendPushNotification, which builds a NotificationCompat
 * builder on the "default" channel and either posts at once or first loads the image through
 * Fresco and posts from that callback. Subclasses supply the tap PendingIntent and the sound
 * resource. The sound, vibration and light values only reach the builder below Android O, because
 * from O on the channel decides them.
 */
package app.push

import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews

import androidx.annotation.LayoutRes
import androidx.annotation.VisibleForTesting
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import app.di3.LinkTypes
import app.ui.image.ImageUrlHandler
import app.util3.extractBildId
import app.util3.getQueryParameterIgnoreCase
import app.util3.isLongerThan
import app.util3.noId

import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest

import de.callemex.MeinKlub.R
import de.callemex.android.core.link.LinkType
import de.callemex.android.core.tracking.TrackingManager

import push.PushRepository

abstract class BasePushHandler(
    val application: Application,
    private val notificationHelper: NotificationBuildHelper,
    private val imageUrlHandler: ImageUrlHandler,
    private val pushRepository: PushRepository,
    private val trackingManager: TrackingManager
) {
    private val notificationManager =
        application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val packageName = application.packageName
    /**
     * Sentinel used twice: parseNotificationId falls back to it, and getSoundUri compares
     * getSoundResId() against it, so a subclass returning Int.noId as its sound gets the system
     * default sound.
     */
    private val defaultNotificationId = Int.noId

    abstract fun createPendingIntent(pushMessage: PushMessage): PendingIntent

    abstract fun getSoundResId(): Int

    /**
     * Missing url and type become empty strings. Missing message, title and imageURL are passed as
     * null, which the builder setters ignore, so their defaults stay. The payload's message key
     * becomes the kicker.
     */
    private fun buildPushMessage(pushData: Map<String, String>) =
        PushMessage.Builder()
            .setUrl(pushData["url"] ?: "")
            .setData(pushData)
            .setType(LinkType(pushData["type"] ?: ""))
            .setKicker(pushData["message"])
            .setNotificationId(pushData.parseNotificationId())
            .setTitle(pushData["title"])
            .setImageUrl(pushData["imageURL"])

    /**
     * Picks the ID the notification is posted under. It uses the ID extracted from the url value
     * when that is present and not the sentinel. Otherwise it reads the first eight characters of
     * id as hex: "1a2b3c4d5e" gives "1a2b3c4d" = 439041101. Values above 7fffffff such as
     * "ffffffff", or non-hex text, make toIntOrNull return null, so the sentinel is used.
     */
    private fun Map<String, String>.parseNotificationId(): Int {
        val bildId = this["url"]?.extractBildId()
        if (bildId != null && bildId != defaultNotificationId) {
            return bildId
        } else if (this["id"].isLongerThan(7)) {
            this["id"]?.substring(0, 8)?.toIntOrNull(16)?.let {
                return it
            }
        }

        return defaultNotificationId
    }

    private fun createPushRemoteView(
        pushMessage: PushMessage,
        pushImage: Bitmap? = null,
        @LayoutRes layoutId: Int
    ) = RemoteViews(packageName, layoutId).apply {
        // The collapsed view is first built without a bitmap; loadPushImage sets one later if the
        // download delivers one.
        pushImage?.let {
            setImageViewBitmap(R.id.push_image, it)
        }
        // The kicker goes in the title slot and the title in the message slot, matching
        // setContentTitle and setContentText in createNotificationBuilder.
        setTextViewText(R.id.push_message_title, pushMessage.kicker)
        setTextViewText(R.id.push_message, pushMessage.title)
    }

    fun createPushMessage(pushData: Map<String, String>?): PushMessage {
        // A null or empty payload yields a default PushMessage and posts nothing.
        val pushMessage = if (pushData.isNullOrEmpty()) {
            PushMessage()
        } else {
            val messageBuilder = buildPushMessage(pushData)
            // Only internal links are checked for a targetType query parameter. When one is
            // present the message is flagged withTarget and its type replaced: a url ending in
            // ?targetType=video switches the type to LinkType("video").
            if (LinkTypes.linkIntern == messageBuilder.getType()) {
                val targetType = getTargetType(messageBuilder.getUrl())
                if (targetType.isNotEmpty()) {
                    messageBuilder
                        .setWithTarget(true)
                        .setType(LinkType(targetType))
                }
            }
            messageBuilder.build().also {
                sendPushNotification(it)
            }
        }
        return pushMessage
    }

    private fun getTargetType(url: String): String {
        return Uri.parse(url).getQueryParameterIgnoreCase("targetType")
    }

    @VisibleForTesting
    fun sendPushNotification(pushMessage: PushMessage) {
        // The channel id "default" must match the channel created in NotificationChannels; on
        // Android O and later a notification on a channel that does not exist is not shown.
        val pushCollapsedRemoteView =
            createPushRemoteView(pushMessage, layoutId = R.layout.push_custom_collapsed_layout)
        val builder = createNotificationBuilder(
            pushMessage,
            "default",
            pushCollapsedRemoteView
        )

        // Without an image URL the notification is posted synchronously. Otherwise it is posted in
        // the Fresco callback, so this method can return before anything is shown.
        when {
            pushMessage.imageUrl.isEmpty() -> {
                displayNotification(pushMessage, builder)
            }
            else -> {
                loadPushImage(pushMessage, builder, pushCollapsedRemoteView)
            }
        }

        // Tracking is dispatched here whether the image load has finished, failed or is still
        // running.
        pushMessage.data?.let {
            trackingManager.dispatchData(it)
        }
    }

    private fun createNotificationBuilder(
        pushMessage: PushMessage,
        channelId: String,
        pushCollapsedRemoteView: RemoteViews
    ) =
        NotificationCompat.Builder(application, channelId)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setSmallIcon(R.drawable.ic_notification)
            .setUsesChronometer(false)
            .setAutoCancel(true)
            .setContentIntent(createPendingIntent(pushMessage))
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(pushCollapsedRemoteView)
            .setContentTitle(pushMessage.kicker)
            .setContentText(pushMessage.title)

    private fun loadPushImage(
        pushMessage: PushMessage,
        builder: NotificationCompat.Builder,
        pushCollapsedRemoteView: RemoteViews
    ) {
        val imageRequest = ImageRequest.fromUri(
            imageUrlHandler.transformUrl(
                application,
                pushMessage.imageUrl,
                720,
                720,
                720,
                720,
                false
            )
        )
        val dataSource = Fresco.getImagePipeline()
            .fetchDecodedImage(imageRequest, null)
        // Callbacks run on the main thread through UiThreadImmediateExecutorService. Failure, a
        // null bitmap and success each end in displayNotification, so a missing image only drops
        // the picture.
        dataSource.subscribe(object : BaseBitmapDataSubscriber() {
            override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                displayNotification(pushMessage, builder)
            }

            override fun onNewResultImpl(bitmap: Bitmap?) {
                if (bitmap != null) {
                    // The collapsed RemoteViews already given to the builder is changed in place
                    // and set again, and an expanded layout carrying the bitmap is added as the
                    // big content view.
                    pushCollapsedRemoteView.setImageViewBitmap(R.id.push_image, bitmap)
                    val pushCustomLayout = createPushRemoteView(
                        pushMessage,
                        bitmap,
                        R.layout.push_custom_expanded_layout
                    )
                    builder.setCustomBigContentView(pushCustomLayout)
                        .setCustomContentView(pushCollapsedRemoteView)
                        .setCustomBigContentView(pushCustomLayout)
                }
                displayNotification(pushMessage, builder)
            }
        }
            , UiThreadImmediateExecutorService.getInstance())
    }

    /**
     * The pre-O vibration, light and sound choices are read from PushRepository at posting time.
     * Posting with an ID that is already showing replaces that notification, so pushes that share
     * an ID collapse into one.
     */
    private fun displayNotification(pushMessage: PushMessage, builder: NotificationCompat.Builder) {
        applyLegacyDefaults(builder)
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        builder.setColor(ContextCompat.getColor(application, R.color.brand_color))
        notificationManager.notify(
            pushMessage.notificationId,
            (notificationHelper.buildNotification(builder))
        )
    }

    @Suppress("DEPRECATION")
    fun applyLegacyDefaults(builder: NotificationCompat.Builder) {
        // The vibrate pattern waits 200 ms, then vibrates for 300 ms. The light is on for 250 ms
        // and off for 500 ms.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (pushRepository.isVibrationEnabled()) {
                builder.setVibrate(longArrayOf(200, 300))
            }
            if (pushRepository.isLightEnabled()) {
                builder.setLights(ContextCompat.getColor(application, R.color.brand_color), 250, 500)
            }
            if (pushRepository.isSoundEnabled()) {
                builder.setSound(getSoundUri())
            }
        }
    }

    fun getSoundUri(): Uri {
        return if (getSoundResId() == defaultNotificationId) {
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        } else {
            Uri.parse("android.resource://$packageName/${getSoundResId()}")
        }
    }
}
