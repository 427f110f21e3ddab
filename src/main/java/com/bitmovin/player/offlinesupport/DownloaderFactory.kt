/*
 * Chooses the offline download implementation for a piece of offline content and lists the
 * deserializers for stored download actions. Dash, Hls and Smooth sources share DownloadHandler
 * and differ only in the MimeType passed; Progressive sources use OfflineDownloadHandler instead.
 */
package com.bitmovin.player.offlinesupport

import android.content.Context
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.diagnostics.SourceWarningListener
import com.bitmovin.player.download2.DownloadHandler
import com.bitmovin.player.download2.OfflineManager
import com.bitmovin.player.downloadaction.DownloadAction
import com.bitmovin.player.download4.ProgressiveSerializer
import com.bitmovin.player.download4.ThumbSerializer
import com.bitmovin.player.offline.OfflineContent
import com.bitmovin.player.download3.OfflineDownloadHandler
import com.bitmovin.player.scope.MimeType
import com.bitmovin.player.streamkey.DashStreamKey
import com.bitmovin.player.streamkey.HlsStreamKey
import com.bitmovin.player.streamkey.SmoothStreamKey

internal object DownloaderFactory {

    /**
     * Exposed to Java as a plain static field; holds the five deserializers in a fixed order.
     */
    @JvmField
    val downloaderTypes = arrayOf<DownloadAction.Deserializer>(
        DashStreamKey.PARSER,
        HlsStreamKey.PARSER,
        SmoothStreamKey.PARSER,
        ProgressiveSerializer.deserializer,
        ThumbSerializer.deserializer
    )

    @JvmStatic
    fun createDownloader(offlineContent: OfflineContent, userAgent: String, context: Context, warningCallback: SourceWarningListener): OfflineManager {
        // The when has no else branch, so a new SourceType value will not compile here until it
        // gets its own branch.
        return when (offlineContent.sourceConfig.type) {
            SourceType.Dash -> DownloadHandler(offlineContent, userAgent, context, MimeType.Dash, warningCallback)
            SourceType.Hls -> DownloadHandler(offlineContent, userAgent, context, MimeType.Hls, warningCallback)
            SourceType.Smooth -> DownloadHandler(offlineContent, userAgent, context, MimeType.SmoothStreaming, warningCallback)
            SourceType.Progressive -> OfflineDownloadHandler(offlineContent, userAgent, context, warningCallback)
        }
    }
}
