/*
 * Builds ExoPlayer subtitle configurations from SubtitleTrack data and checks whether the player
 * engine has a renderer that supports a given subtitle format. SubtitleMediaSourceCreator calls
 * both to filter tracks.
 */
package com.bitmovin.player.di

import android.net.Uri
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.exo.PlayerEngine
import com.bitmovin.player.utils.MediaTimeUtils
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem

internal object SubtitleTrackUtils {

    fun createSubtitleConfiguration(
        track: SubtitleTrack,
    ): MediaItem.SubtitleConfiguration? {
        return buildSubtitleConfiguration(track)
    }

    private fun buildSubtitleConfiguration(
        track: SubtitleTrack,
    ): MediaItem.SubtitleConfiguration? {
        // An explicit mime type wins; otherwise it is derived from the URL. If that also fails,
        // the track gets no configuration and null is returned.
        val mimeType = track.mimeType ?: MediaTimeUtils.mimeTypeFromUrl(track.url)
            ?: return null

        // Sets mime type, language, label, selection flags and role flags
        return MediaItem.SubtitleConfiguration.Builder(Uri.parse(track.url))
            .m(mimeType)
            .l(track.language)
            .k(track.label)
            .o(if (track.isDefault) 1 else 4)
            .n(if (track.isForced) 1048576 else 128)
            .i()
    }

    @Throws(ExoPlaybackException::class)
    fun hasRendererSupportingFormat(
        exoPlayer: PlayerEngine,
        format: Format,
    ): Boolean {
        return checkRendererSupport(exoPlayer, format)
    }

    @Throws(ExoPlaybackException::class)
    private fun checkRendererSupport(
        exoPlayer: PlayerEngine,
        format: Format,
    ): Boolean {
        // Scans renderers in index order and returns at the first match. With zero renderers, or
        // no text renderer accepting the format, the result is false.
        for (i in 0 until exoPlayer.rendererCount) {
            // Text renderer (type 3) that handles the format (support level 4)
            if (
                exoPlayer.getRendererType(i) == 3 &&
                exoPlayer.renderers[i].supportsFormat(format) >= 4
            ) {
                return true
            }
        }
        return false
    }
}
