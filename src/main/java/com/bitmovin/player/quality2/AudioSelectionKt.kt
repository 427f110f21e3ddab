/*
 * True only when the selected format's sample MIME type starts with "audio"; a null type gives
 * false.
 */
package com.bitmovin.player.quality2

import com.google.android.exoplayer2.trackselection.ExoTrackSelection

internal val ExoTrackSelection.isAudioSelection: Boolean
    get() = selectedFormat.sampleMimeType?.startsWith("audio") == true
