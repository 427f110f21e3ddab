/*
 * Contract for creating a notification channel and building a notification for a titled download
 * item, which may be null.
 */
package app.local

import android.app.Notification
import android.content.Context
import app.download.state.TitledDownloadItem

interface NotificationFactory {

    fun createChannel(context: Context)
    fun buildNotification(context: Context, dataObject: TitledDownloadItem): Notification?
}
