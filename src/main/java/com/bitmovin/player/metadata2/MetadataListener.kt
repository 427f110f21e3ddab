/*
 * Callback for decoded metadata, its start time and an optional window index.
 */
package com.bitmovin.player.metadata2

import com.google.android.exoplayer2.metadata.Metadata

internal fun interface MetadataListener {
    fun onMetadata2(metadata: Metadata, startTime: Double, windowIndex: Int?)
}
