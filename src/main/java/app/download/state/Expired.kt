/*
 * Status with the same fields as Completed, produced from it by toExpired.
 */
package app.download.state

import android.net.Uri

data class Expired(
        val totalSize: Long = 0,
        var uri: Uri = Uri.EMPTY
) :  DownloadStatus()
