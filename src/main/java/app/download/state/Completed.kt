/*
 * Final download status carrying the total size and the resulting uri.
 */
package app.download.state

import android.net.Uri

data class Completed(
    val totalSize: Long = 0,
    var uri: Uri = Uri.EMPTY
) : DownloadStatus()
