/*
 * Declares eight getters, typed as playback service, live playback info, cast player adapter,
 * remote audio and subtitle track processors, cast source loader, queue inserter and playback
 * coordinator. Every one of them returns null on each call, so any consumer must handle an absent
 * value.
 */
package com.bitmovin.player.di3

import com.bitmovin.player.audio.RemoteSelectedAudioTrackProcessor
import com.bitmovin.player.cast.CastPlaybackCoordinator
import com.bitmovin.player.cast.CastQueueInserter
import com.bitmovin.player.cast.CastSourceLoader
import com.bitmovin.player.core.CastPlayerAdapter
import com.bitmovin.player.core.PlaybackService
import com.bitmovin.player.subtitle2.RemoteSelectedSubtitleTrackProcessor
import com.bitmovin.player.time.LivePlaybackInfo

class CoreModule {

    fun getPlaybackService(): PlaybackService? {
        return null
    }

    fun getSourceManager(): LivePlaybackInfo? {
        return null
    }

    fun getTrackManager(): CastPlayerAdapter? {
        return null
    }

    /**
     * Its declared type is the remote audio-track processor, and callers get null.
     */
    fun getSubtitleManager(): RemoteSelectedAudioTrackProcessor? {
        return null
    }

    /**
     * Its declared type is the remote subtitle-track processor, and it likewise yields null.
     */
    fun getAdManager(): RemoteSelectedSubtitleTrackProcessor? {
        return null
    }

    fun getDrmManager(): CastSourceLoader? {
        return null
    }

    fun getConfigProvider(): CastQueueInserter? {
        return null
    }

    fun getEventBus(): CastPlaybackCoordinator? {
        return null
    }
}
