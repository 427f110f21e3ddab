package com.bitmovin.player.time

import com.bitmovin.player.core.Disposable

/**
 * Translates the playback time.
 */
internal interface PlaybackTimeTranslator2 : Disposable {

    /**
     * Resets the translator.
     */
    fun reset()
}
