package com.bitmovin.player.buffer

/**
 * Helper container data class to supply information about the exoplayer state.
 */
internal data class ExoPlayerInfo(
    val isMultiPeriod: Boolean,
    val bufferedPosition: Long,
    val windowStartTime: Long,
    val periodPositionInWindow: Long,
)
