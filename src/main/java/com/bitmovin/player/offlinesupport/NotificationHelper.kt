/*
 * Builds the download notifications through NotificationCompat. createProgressNotification folds
 * an array of download states into one title and one progress bar; the failed and completed
 * variants only pick a fixed title. All three go through newNotificationBuilder, which adds the
 * title, content intent and big-text message only when they are given.
 */
package com.bitmovin.player.offlinesupport

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.core.R
import com.bitmovin.player.offline.service.BitmovinDownloadState

object NotificationHelper {

    /**
     * Zero stands for no title: newNotificationBuilder skips setContentTitle when it receives this
     * value.
     */
    @StringRes
    private val defaultTitleResId = 0

    @JvmStatic
    fun createProgressNotification(
        context: Context,
        @DrawableRes smallIcon: Int,
        channelId: String,
        contentIntent: PendingIntent?,
        message: String?,
        downloadStates: Array<BitmovinDownloadState>,
        bias: Int // number of extra entries at 100% that are averaged into the progress
    ): Notification {
        var totalPercentage = 0f
        var hasDownloads = false
        var hasRemovals = false
        var allPercentagesUnknown = true
        var hasDownloadedBytes = false

        var totalDownloads = 0

        // Downloaded and Failed entries are skipped, Deleting only flags a removal, and every
        // other state counts as an active download.
        downloadStates.forEach {
            when (it.state) {
                OfflineOptionEntryState.Downloaded,
                OfflineOptionEntryState.Failed -> {
                    // ignore
                }

                OfflineOptionEntryState.Deleting -> {
                    hasRemovals = true
                }

                else -> {
                    // A percentage of -1 means unknown; such an entry still adds to
                    // totalDownloads, so it pulls the average down as if it were 0.
                    if (it.downloadedPercentage != -1f) {
                        totalPercentage += it.downloadedPercentage
                        allPercentagesUnknown = false
                    }
                    hasDownloadedBytes = hasDownloadedBytes or (it.downloadedBytes > 0L)
                    totalDownloads += 1
                    hasDownloads = true
                }
            }
        }

        var titleId = defaultTitleResId
        // all returns true for an empty array, so an empty array gives the paused title and no
        // progress bar; a single entry that is not Suspended, even a Downloaded one, cancels the
        // paused state.
        val isPaused = downloadStates.all { it.state == OfflineOptionEntryState.Suspended }
        if (isPaused) {
            // All tasks paused.
            titleId = R.string.exo_download_paused
        } else {
            // Downloading wins over removing; with neither, titleId stays at the default and no
            // title is set.
            if (hasDownloads) {
                titleId = R.string.exo_download_downloading
            } else if (hasRemovals) {
                titleId = R.string.exo_download_removing
            }
        }
        val builder =
            newNotificationBuilder(context, smallIcon, channelId, contentIntent, message, titleId)
        if (!isPaused) {
            // With only removals the bar stays at 0 and indeterminate.
            var progress = 0
            var indeterminate = true
            if (hasDownloads) {
                // Example: entries at 40 and 60 with bias 1 give (100 + 100) / 3 = 66.67, which
                // truncates to 66. hasDownloads guarantees that totalDownloads is at least 1.
                progress = ((totalPercentage + bias * 100f) / (totalDownloads + bias)).toInt()
                // The bar is indeterminate only when no percentage is known but some bytes have
                // arrived; if no bytes have arrived either, it shows a fixed value.
                indeterminate = allPercentagesUnknown and hasDownloadedBytes
            }
            builder.setProgress(100, progress, indeterminate)
        }
        builder.setOngoing(true)
        builder.setShowWhen(false)
        return builder.build()
    }

    @JvmStatic
    fun createFailedNotification(
        context: Context,
        @DrawableRes smallIcon: Int,
        channelId: String,
        contentIntent: PendingIntent?,
        message: String?
    ): Notification {
        return newNotificationBuilder(
            context,
            smallIcon,
            channelId,
            contentIntent,
            message,
            R.string.exo_download_failed
        ).build()
    }

    @JvmStatic
    fun createCompletedNotification(
        context: Context,
        @DrawableRes smallIcon: Int,
        channelId: String,
        contentIntent: PendingIntent?,
        message: String?
    ): Notification {
        return newNotificationBuilder(
            context,
            smallIcon,
            channelId,
            contentIntent,
            message,
            R.string.exo_download_completed
        ).build()
    }

    private fun newNotificationBuilder(
        context: Context,
        @DrawableRes smallIcon: Int,
        channelId: String,
        contentIntent: PendingIntent?,
        message: String?,
        @StringRes titleStringId: Int
    ): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(context, channelId).setSmallIcon(smallIcon)
        if (titleStringId != defaultTitleResId) {
            builder.setContentTitle(context.resources.getString(titleStringId))
        }
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent)
        }
        if (message != null) {
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
        }
        return builder
    }
}
