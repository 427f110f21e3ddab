/*
 * Callbacks from stage views: one reports a personalisation change, and two apply a possibly null
 * AdjustableType to a context or a view.
 */
package app.stage

import android.content.Context
import android.view.View
import de.callemex.android.core.personalisation.stage.AdjustableType
import torbetix.TorbeTixItemViewModel

interface StageClickCallback {
    fun onPersonalisationUpdated(viewModel: TorbeTixItemViewModel?)
    fun applyContextAdjustment(context: Context, adjustableType: AdjustableType?)
    fun applyViewAdjustment(view: View, adjustableType: AdjustableType?)
}
