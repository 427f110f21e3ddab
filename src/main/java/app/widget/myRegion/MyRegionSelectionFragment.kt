/*
 * Presents the region list as a dialog with Choose and Cancel buttons. Choose reads the adapter's
 * current pick, dispatches a tracking event and then passes the region to the repository. Cancel
 * does nothing. Both lateinit collaborators must be assigned before Choose is pressed.
 */
package app.widget.myRegion

import androidx.fragment.app.viewModels
import app.dialog.DialogButton
import app.region.RegionItem
import app.region.RegionRepository
import app.tracking.RegionSelectedEvent
import de.callemex.MeinKlub.R
import de.callemex.android.app.widget.myRegion.MyRegionSelectionViewModel
import de.callemex.android.core.tracking.TrackingManager

class MyRegionSelectionFragment : MyRegionSelectionFragmentHolder() {

    override val adapter = MyRegionSelectionAdapter()

    override val showButtons = true

    override var titleRes = R.string.select_region

    /**
     * If no region has been picked, pressing Choose does nothing.
     */
    override var positiveButton = DialogButton(R.string.choose) { adapter.getSelectedRegion()?.let { selectRegion(it) } }

    override var negativeButton = DialogButton(R.string.cancel) {}

    private val regionViewModel: MyRegionSelectionViewModel by viewModels()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var myRegionRepository: RegionRepository

    lateinit var trackingManager: TrackingManager

    override fun getViewModel() = regionViewModel

    private fun selectRegion(region: RegionItem) {
        // The event is sent before the repository update.
        trackingManager.dispatchEvent(RegionSelectedEvent(region.name))
        myRegionRepository.updateSelection(region)
    }

}
