/*
 * Shows and clears download notifications for titled items that were registered through
 * putDownload. Each status update is looked up by URI string in activeDownloads, so updates for
 * URIs never registered are ignored.
 */
package app.di.network

import android.app.NotificationManager
import android.content.Context
import app.download.state.DownloadItem
import app.download.state.TitledDownloadItem
import app.local.NotificationFactory

class DownloadNotifier(private val context: Context, private val downloadNotificationFactory: NotificationFactory) {
    private val activeDownloads = mutableMapOf<String, TitledDownloadItem>()
    private val notificationManager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        downloadNotificationFactory.createChannel(context)
    }

    fun updateDownload(item: DownloadItem) {
        val uri = item.uri.toString()
        // Unknown URIs return here without any notification change.
        val downloadItem = activeDownloads[uri] ?: return
        downloadItem.apply {
            // Inside apply, hashCode() belongs to the stored item, and it is read before the new
            // status is written.
            notificationId = hashCode()
            status = item.status
        }
        // A finished item's notification is cancelled; a stuck item gets one posted; a null
        // notification from the factory posts nothing.
        if (downloadItem.isFinished()) {
            notificationManager.cancel(downloadItem.notificationId)
        } else if (downloadItem.isStuck()) {
            downloadNotificationFactory.buildNotification(context, downloadItem)?.apply {
                notificationManager.notify(downloadItem.notificationId, this)
            }
        }
        // Completed items leave the map, so later updates for that URI are ignored until the item
        // is put again.
        if (downloadItem.isCompleted()) activeDownloads.remove(uri)
    }

    fun putDownload(item: TitledDownloadItem) = activeDownloads.put(item.uri.toString(),item)

}
