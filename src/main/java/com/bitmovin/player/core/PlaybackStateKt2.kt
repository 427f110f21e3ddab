/*
 * Classifies a playhead change as internal: no change always counts, while seeks and time shifts
 * count only when their origin is SeekOrigin.Internal.
 */
package com.bitmovin.player.core

import com.bitmovin.player.playback.PlayheadChange
import com.bitmovin.player.playback.SeekOrigin

internal fun PlayheadChange.isInternal(): Boolean = this.hasInternalOrigin()

private fun PlayheadChange.hasInternalOrigin() = when (this) {
    is PlayheadChange.None -> true
    is PlayheadChange.Seek -> this.origin == SeekOrigin.Internal
    is PlayheadChange.TimeShift -> this.origin == SeekOrigin.Internal
}
