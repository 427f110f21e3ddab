/*
 * Splits a list of p3_2.a_2 values into side-loaded and manifest subtitle tracks.
 */
package com.bitmovin.player.subtitle2

import com.google.android.exoplayer2.p3_2

internal interface SubtitleTrackTranslator {
    fun translate(trackGroupInfos: List<p3_2.a_2>): TranslatedSubtitleTracks
}
