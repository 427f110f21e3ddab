/*
 * Reacts to taps on personalisation rows. A toggle row flips its view model's selection and
 * reports the result to tracking. Club and region rows send a tracking event and open the matching
 * selection screen. applyViewAdjustment funnels into applyContextAdjustment, which picks the
 * screen by comparing the row's AdjustableType with the keys in AdjustableTypes; any other or null
 * type does nothing.
 */
package personalisation

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.stage.StageClickCallback
import app.events.DataEvent
import solmelor.SolmeLorSelectionFragment
import app.widget.myRegion.MyRegionSelectionFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import de.callemex.android.core.personalisation.stage.AdjustableType
import de.callemex.android.core.tracking.TrackingManager
import torbetix.TorbeTixItemViewModel

class AdjustableClickListener(val trackingManager: TrackingManager) : StageClickCallback {

    override fun onPersonalisationUpdated(viewModel: TorbeTixItemViewModel?) {
        if (viewModel != null) {
            // The toggle happens first and activated is read afterwards, so the event describes
            // the state after the switch; a null activated sends no event at all.
            viewModel.switchSelectedState()
            val activated = viewModel.activated.value
            if (activated != null) {
                val event = if (activated) {
                    // A missing label is sent as an empty string, and both event kinds use the
                    // same category.
                    DataEvent.Activated(label = viewModel.label.value
                            ?: "", category = "app_settings")
                } else {
                    DataEvent.Deactivated(label = viewModel.label.value
                            ?: "", category = "app_settings")
                }

                trackingManager.dispatchEvent(event)
            }
        }
    }

    override fun applyContextAdjustment(context : Context, type : AdjustableType?){
        if (type == AdjustableTypes.myClubType) {
            // The tracking event goes out before the activity lookup, so it is sent even when the
            // context does not resolve to a FragmentActivity and no screen opens.
            trackingManager.dispatchEvent(clubEvent)
            val appCompatActivity = FragmentComponentManager.findActivity(context) as? FragmentActivity

            appCompatActivity?.run {
                val teamSelectionFragment = SolmeLorSelectionFragment()
                teamSelectionFragment.show(supportFragmentManager, SolmeLorSelectionFragment::class.java.simpleName)
            }
        }
        else if (type == AdjustableTypes.myRegionType) {
            trackingManager.dispatchEvent(regionEvent)
            val appCompatActivity = FragmentComponentManager.findActivity(context) as? FragmentActivity
            appCompatActivity?.run {
                val regionSelectionFragment = MyRegionSelectionFragment()
                regionSelectionFragment.show(supportFragmentManager, MyRegionSelectionFragment::class.java.simpleName)
            }
        }
    }

    override fun applyViewAdjustment(view : View, type : AdjustableType?){
        // The view's context is passed through FragmentComponentManager.d before delegating, so both entry points
        // follow the same path.
        val context = FragmentComponentManager.findActivity(view.context)
        applyContextAdjustment(context, type)
    }
}
