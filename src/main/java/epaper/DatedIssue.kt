/*
 * A titled download item that also carries its issue date.
 */
package epaper

import android.net.Uri
import app.download.state.DownloadStatus
import app.download.state.TitledDownloadItem
import java.util.Date

class DatedIssue(uri: Uri, title: String, status: DownloadStatus,
                 val date: Date) : TitledDownloadItem(uri, title, status)
