/*
 * Turns download events into background DRM license updates for offline content. Each qualifying
 * event builds a downloader for the content and the download request's stream keys, attaches one
 * shared callback listener, and posts the downloader to the I/O handler so it runs asynchronously.
 * Failures reported by a downloader are mapped to an error code and data array and passed to the
 * error callback. `configure` must run before any event is handled, and `isDisabled` turns every
 * event into a no-op.
 */
package com.bitmovin.player.offlinedrm

import android.os.Handler
import com.bitmovin.player.api.deficiency.ErrorCode
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.exception.UnsupportedDrmException
import com.bitmovin.player.offline.OfflineContent
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.StreamKey
import p6.s_2
import java.io.IOException

internal class DrmLicenseUpdater {
    var isDisabled = false

    private lateinit var ioHandler: Handler
    private lateinit var userAgent: String
    private lateinit var errorCallback: (String, ErrorCode, Array<String>) -> Unit

    private val callbackListener = object : OfflineDrmDownloader.DrmDownloadCallback {
        override fun onComplete(contentId: String, autoRenew: Boolean) {
            s_2.b("Bitmovin", "Finished DRM update for $contentId")
        }

        override fun onError(contentId: String, exception: Exception) {
            // The `when` branches are checked in order and the first match wins. A session
            // exception or an I/O exception passes its message along, or "" when the message is
            // null. Unsupported-DRM and all other exceptions pass an empty data array.
            val (errorCode, errorData) = when (exception) {
                is DrmSession.DrmSessionException ->
                    SourceErrorCode.DrmGeneral to arrayOf(exception.message ?: "")
                is IOException ->
                    OfflineErrorCode.FileAccessDenied to arrayOf(exception.message ?: "")
                is UnsupportedDrmException ->
                    SourceErrorCode.DrmUnsupported to arrayOf<String>()
                else ->
                    PlayerErrorCode.General to arrayOf<String>()
            }
            errorCallback(contentId, errorCode, errorData)
        }
    }

    /**
     * Schedules an update as soon as a download is requested, without waiting for the media to
     * finish.
     */
    fun onDownloadRequested(offlineContent: OfflineContent, download: Download) {
        if (isDisabled) return
        val streamKeys = download.request.streamKeys
        scheduleDrmUpdate(offlineContent, streamKeys)
    }

    fun onDownloadCompleted(offlineContent: OfflineContent, download: Download) {
        // Any state other than completed, such as failed or stopped, schedules nothing.
        if (isDisabled || download.state != Download.STATE_COMPLETED) return
        val streamKeys = download.request.streamKeys
        scheduleDrmUpdate(offlineContent, streamKeys)
    }

    /**
     * Until this runs, the lateinit fields are unset, and scheduling an update would throw
     * UninitializedPropertyAccessException.
     */
    fun configure(
        ioHandler: Handler,
        userAgent: String,
        errorCallback: (String, ErrorCode, Array<String>) -> Unit,
    ) {
        this.ioHandler = ioHandler
        this.userAgent = userAgent
        this.errorCallback = errorCallback
    }

    private fun scheduleDrmUpdate(content: OfflineContent, streamKeys: List<StreamKey?>) {
        // Null stream keys are dropped. An empty list is still passed on as is.
        val downloader = createDownloader(content, userAgent, streamKeys.filterNotNull())
        downloader.setListener(callbackListener)
        // The downloader runs on the handler's thread, so its listener callbacks arrive there and
        // not on the caller's thread.
        ioHandler.post(downloader)
    }
}
