/*
 * Turns the download status of a titled item into an Android notification, or returns null when
 * none should show. One NotificationCompat.Builder per item is cached in the map, so repeated
 * progress updates for a download reuse and modify one builder. Completed, Pending, Interrupted,
 * Idle and Cancelled build their final result and then drop the builder. Queued and Downloading
 * keep it, and Expired leaves the map untouched. Failure and success notifications open the kiosk
 * screen through a PendingIntent.
 */
package app.epaper2

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import de.callemex.MeinKlub.R
import de.callemex.android.app.epaper.KioskActivity
import de.callemex.android.core.storage.StorageFullException
import java.net.UnknownHostException
import app.download.state.NotStarted as Cancelled
import app.download.state.Completed
import app.download.state.DownloadItem
import app.download.state.Downloading
import app.download.state.Expired
import app.download.state.Idle
import app.download.state.Interrupted
import app.download.state.Pending
import app.download.state.Queued
import app.download.state.TitledDownloadItem
import app.local.NotificationFactory
import app.util.formatGerman
import epaper.DatedIssue
import launch.LaunchSource

/**
 * Builders are looked up by the item as its equals and hashCode define, so two equal items share
 * one builder.
 */
class EPaperNotificationFactory
(
    private val map: MutableMap<DownloadItem, NotificationCompat.Builder>
    = mutableMapOf<DownloadItem, NotificationCompat.Builder>()
) : NotificationFactory {

    override fun createChannel(context: Context) {
        //Not implemented
    }

    override fun buildNotification(context: Context, dataObject: TitledDownloadItem): Notification? {
        return when (val status = dataObject.status) {
            is Interrupted -> {
                // Only a full storage produces a notification for Interrupted; any other exception
                // yields null, but the builder is still dropped.
                val notification = if (status.exception is StorageFullException) {
                    val builder = getOrCreateBuilder(dataObject, context)
                    buildFailureNotification(
                        context,
                        builder,
                        R.string.epaper_notification_download_failed_due_to_storage_full
                    )
                } else {
                    null
                }
                removeBuilder(dataObject)
                notification
            }
            is Pending -> {
                val builder = getOrCreateBuilder(dataObject, context)
                val notification = buildFailureNotification(
                    context,
                    builder,
                    if (status.exception is UnknownHostException) {
                        R.string.epaper_notification_download_failed_due_to_network_problem
                    } else {
                        R.string.epaper_notification_download_interrupted
                    }
                )
                removeBuilder(dataObject)
                notification
            }
            is Queued -> {
                val builder = getOrCreateBuilder(dataObject, context)
                buildIndeterminateNotification(builder)
            }
            is Downloading -> {
                val builder = getOrCreateBuilder(dataObject, context)
                buildProgressNotification(builder, status)
            }
            is Completed -> {
                val builder = getOrCreateBuilder(dataObject, context)
                val notification = buildSuccessNotification(context, builder)
                removeBuilder(dataObject)
                notification
            }
            is Idle, Cancelled -> {
                removeBuilder(dataObject)
                null
            }
            is Expired -> {
                null
            }
        }
    }

    private fun getOrCreateBuilder(dataObject: TitledDownloadItem, context: Context): NotificationCompat.Builder {
        // Reuses the cached builder or creates and caches one, then sets the title on every call
        // so that a changed title or date is picked up.
        val builder = map[dataObject]
            ?: createBuilder(dataObject, context).also {
                map[dataObject] = it
            }
        // For a DatedIssue the date, formatted by formatGerman, is appended after a space.
        val title= if (dataObject is DatedIssue) {
            "${dataObject.title} ${dataObject.date.formatGerman()}"
        } else {
            dataObject.title
        }
        builder.setContentTitle(title)
        return builder
    }

    private fun createBuilder(dataObject: TitledDownloadItem, context: Context): NotificationCompat.Builder {
        // New builders post to the downloadProcess channel and auto-cancel when tapped; the when
        // timestamp is hidden because progress updates reuse the builder.
        return NotificationCompat.Builder(context, "downloadProcess")
            .setSubText("")
            .setSmallIcon(R.drawable.ic_download)
            .setContentTitle(dataObject.title)
            .setColor(ContextCompat.getColor(context, R.color.brand_color))
            .setShowWhen(false)
            .setAutoCancel(true)
    }

    private fun clearProgress(builder: NotificationCompat.Builder) {
        // A max and progress of zero with indeterminate false removes the progress bar.
        builder.setProgress(0, 0, false)
    }

    private fun buildProgressNotification(
        builder: NotificationCompat.Builder,
        status: Downloading
    ): Notification {
        builder.setSubText(formatPercent(status))
        builder.setContentText(formatSize(status))
        // Before any bytes arrive the bar is indeterminate. Otherwise, for example, 3 MiB of 12
        // MiB gives setProgress(12582912, 3145728, false).
        when (status.downloadSize) {
            0L -> builder.setProgress(0, 0, true)
            else -> builder.setProgress(status.totalSize.toInt(), status.downloadSize.toInt(), false)
        }
        return builder.build()
    }

    private fun buildFailureNotification(
        context: Context,
        builder: NotificationCompat.Builder,
        @StringRes contentTextId: Int
    ): Notification {
        val contentText = context.getString(contentTextId)
        val intent = KioskActivity.createIntent(context, LaunchSource.LAUNCHER)
        // Below Android 12 the existing PendingIntent is updated. From Android 12 on, a mutability
        // flag is required, and FLAG_IMMUTABLE is used.
        val flags = when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.S -> PendingIntent.FLAG_UPDATE_CURRENT
            else -> PendingIntent.FLAG_IMMUTABLE
        }

        builder.setSubText(null)
        builder.setContentText(contentText)
        // Failures move the builder to the downloadFailed channel at maximum priority. The caller
        // then removes the builder, so the next download of the item starts again on
        // downloadProcess.
        builder.setChannelId("downloadFailed")
        builder.setPriority(NotificationCompat.PRIORITY_MAX)
        // Failure and success both use request code 0 with the same kiosk intent, so they resolve
        // to the same PendingIntent.
        builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, flags))
        // Big text style lets a long failure message wrap instead of being cut to a single line.
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(contentText))

        clearProgress(builder)

        return builder.build()
    }

    private fun removeBuilder(dataObject: TitledDownloadItem): NotificationCompat.Builder? {
        return map.remove(dataObject)
    }

    private fun buildSuccessNotification(context: Context, builder: NotificationCompat.Builder): Notification {

        builder.setSubText(null)

        val intent = KioskActivity.createIntent(context, LaunchSource.LAUNCHER)
        val flags = when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.S -> PendingIntent.FLAG_UPDATE_CURRENT
            else -> PendingIntent.FLAG_IMMUTABLE
        }

        builder.setContentText(context.getString(R.string.epaper_notification_download_succeed))
        builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, flags))

        clearProgress(builder)

        return builder.build()
    }

    private fun buildIndeterminateNotification(builder: NotificationCompat.Builder): Notification {
        builder.setSubText(null)
        builder.setContentText(null)
        // Queued downloads show only an indeterminate bar, with the percentage and size text of
        // any earlier update cleared.
        builder.setProgress(0,0,true)
        return builder.build()
    }

    companion object {
        private fun formatPercent(status: Downloading): String {
            // A total of zero gives "0%" rather than dividing by zero. Otherwise, 512 of 2048
            // bytes gives 0.25 * 100, truncated to "25%".
            return if (status.totalSize == 0L) "0%" else "${(status.downloadSize/status.totalSize.toFloat()*100).toInt()}%"
        }

        private fun formatSize(status: Downloading): String {
            // Integer division truncates to whole mebibytes, so 1572864 of 10485760 bytes shows "1
            // / 10 MB".
            val oneMb = 1024 * 1024
            return "${status.downloadSize / oneMb} / ${status.totalSize / oneMb} MB"
        }
    }
}
