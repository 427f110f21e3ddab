/*
 * Points at one track: a group plus an index within it.
 */
package com.bitmovin.player.trackselection

import com.google.android.exoplayer2.source.TrackGroup

internal data class TrackIdentifier(val trackGroup: TrackGroup, val trackIndex: Int)
