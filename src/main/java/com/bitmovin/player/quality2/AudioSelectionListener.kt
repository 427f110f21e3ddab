/*
 * Receives a period's track selections; AudioQualityUpdater implements it to pick out the audio
 * selection.
 */
package com.bitmovin.player.quality2

import com.bitmovin.player.loading.CombinedPeriodId
import com.google.android.exoplayer2.trackselection.ExoTrackSelection

internal interface AudioSelectionListener {
    fun onTrackSelections(exoTrackSelections: Array<ExoTrackSelection?>, periodId: CombinedPeriodId)
}
