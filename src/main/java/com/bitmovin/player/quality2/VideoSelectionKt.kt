/*
 * True when the selected format's sample MIME type contains "video"; a null MIME type gives false.
 */
package com.bitmovin.player.quality2

import com.google.android.exoplayer2.trackselection.TrackSelection

internal fun TrackSelection.isVideoSelection(): Boolean {
    return this.selectedFormat.sampleMimeType?.contains("video") == true
}
