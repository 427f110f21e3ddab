package com.bitmovin.player.audio2

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.core.Disposable

/**
 * An object which contains data i.e. audio bitrate about the played audio.
 */
internal interface AudioQualityProvider : Disposable {
    val playbackAudioData: AudioQuality

    companion object {
        /**
         * Sentinel for automatic selection, with bitrate 0 and no codec. Callers detect it by
         * equality.
         */
        @JvmField
        val AUTO = AudioQuality(
            id = "auto",
            label = "auto",
            bitrate = 0,
            codec = null,
        )
    }
}
