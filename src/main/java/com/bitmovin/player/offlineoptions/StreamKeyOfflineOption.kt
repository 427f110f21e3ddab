package com.bitmovin.player.offlineoptions

import com.bitmovin.player.api.offline.options.OfflineOptionEntry
import com.google.android.exoplayer2.offline.StreamKey

/**
 * An interface for offline options that represent stream keys.
 */
interface StreamKeyOfflineOption : OfflineOptionEntry {
    /**
     * The stream key. A [StreamKey] defines a subset of the elements that comprise a complete stream.
     */
    val streamKey: StreamKey
}
