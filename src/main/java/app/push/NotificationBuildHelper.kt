/*
 * Builds the notification from a NotificationCompat builder, returning null for a null builder.
 */
package app.push

import androidx.core.app.NotificationCompat

class NotificationBuildHelper(){
    fun buildNotification(builder: NotificationCompat.Builder?) = builder?.build()
}
