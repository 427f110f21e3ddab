/*
 * Concrete push handler that plays the app's raw push sound and, when tapped, opens SplashActivity
 * tagged with LaunchSource.PUSH.
 */
package app.push

import android.annotation.SuppressLint
import android.app.Application
import android.app.PendingIntent

import app.ui.image.ImageUrlHandler
import app.util3.extractBildId
import app.util3.toBundle

import de.callemex.MeinKlub.R
import de.callemex.android.app.splash.SplashActivity
import de.callemex.android.core.link.Link
import de.callemex.android.core.tracking.TrackingManager

import launch.LaunchSource

import push.PushRepository

class DefaultPushHandler(
    application: Application,
    notificationCompatWrapper: NotificationBuildHelper,
    imageUrlHandler: ImageUrlHandler,
    pushRepository: PushRepository,
    trackingManager: TrackingManager
) : BasePushHandler(application, notificationCompatWrapper, imageUrlHandler, pushRepository, trackingManager) {

    override fun getSoundResId() = R.raw.push

    @SuppressLint("InlinedApi")
    override fun createPendingIntent(pushMessage: PushMessage): PendingIntent {
        val url = pushMessage.uri.toString()
        val link = Link(url.extractBildId(), pushMessage.type, url)
        // PendingIntent matching ignores extras, and the builder always leaves requestCode at 0.
        // Setting the action to the notification ID is therefore what keeps pushes with different
        // IDs from sharing one PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras when the
        // same ID arrives again.
        val intent = SplashActivity.createIntent(application, link, LaunchSource.PUSH).apply {
            action = pushMessage.notificationId.toString()
            pushMessage.data?.let {
                this.putExtras(it.toBundle())
            }
        }
        return PendingIntent.getActivity(application, pushMessage.requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }
}
