/*
 * Shows a dialog that lists one e-paper's regions and lets the user pick one. The e-paper id comes
 * from the fragment arguments and the stored region from the repository, and both seed the list
 * view model. The adapter reports row clicks to that view model, which holds the pending choice.
 * The primary button compares that choice with the stored region.
 */
package app.epaper2

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.dialog.DialogButton
import app.epaper.EPaperRegionsViewModel as EPaperRegionRecyclerViewModel
import de.callemex.android.data.lean.model.BaseModel
import epaper.EpaperActions
import epaper.EpaperRepository
import viewmodel.ListViewModel
import viewmodel.GenericSavedStateViewModelFactory as ViewModelFactoryAdapter
import logging.Logger
import de.callemex.MeinKlub.R
import javax.inject.Inject

class EPaperRegionFragment : HiltBaseDialogFragment() {

    @Inject
    lateinit var clickCallback: EpaperActions

    @Inject
    lateinit var viewModelFactory: EPaperRegionRecyclerViewModel.Factory

    @Inject
    lateinit var repository: EpaperRepository

    /**
     * Return the identifier of the newspaper
     */
    private val ePaperId by lazy {
        // Falls back to an empty id when the fragment has no arguments or the key is missing.
        arguments?.getString(KEY_E_PAPER_ID, "") ?: ""
    }

    /**
     * Return the identifier of the epaper region. If there is no identifier available,
     * an empty identifier is returned
     */
    private val regionId by lazy {
        // Read once, on first access during view model creation, so the primary button compares
        // against the region stored when the dialog opened.
        repository.getSelectedRegion(ePaperId) ?: ""
    }

    override val presenter: ListViewModel<BaseModel> by viewModels {
        ViewModelFactoryAdapter(
            viewModelFactory,
            EPaperRegionRecyclerViewModel.createArguments(ePaperId, regionId),
            this
        )
    }

    /**
     * adapter to show and select region
     */
    override val adapter: SelectRegionAdapter by lazy {
        // The cast only holds while viewModelFactory produces an EPaperRegionRecyclerViewModel.
        // Setting it as the listener routes row clicks into selectedRegionId.
        val viewModel = presenter as EPaperRegionRecyclerViewModel
        SelectRegionAdapter(
            viewModel.ePaperId,
            viewModel.selectedRegionId
        ).apply {
            listener = viewModel
        }
    }

    override var titleRes: Int = R.string.select_epaper_region

    override var primaryButton: DialogButton = DialogButton(R.string.choose) {
        val viewModel = presenter as EPaperRegionRecyclerViewModel
        // Confirming the unchanged region sends no tracking event and writes no log.
        if (viewModel.selectedRegionId != regionId) {
            clickCallback.trackEvent(viewModel.ePaperId, viewModel.selectedRegionId)
            Logger.instance.info(
                "ePaper: Selected region has been changed " +
                        "from '$regionId' to '${viewModel.selectedRegionId}'"
            )
        }
    }

    override var secondaryButton: DialogButton = DialogButton(R.string.cancel, {})

    companion object {
        private const val KEY_E_PAPER_ID = "key_e_paper_id"

        // Passes the id through the arguments bundle, which Android restores when it recreates the
        // fragment.
        fun newInstance(ePaperId: String): EPaperRegionFragment {
            val ePaperRegionFragment = EPaperRegionFragment()
            val bundle = Bundle()
            bundle.putString(KEY_E_PAPER_ID, ePaperId)
            ePaperRegionFragment.arguments = bundle
            return ePaperRegionFragment
        }
    }
}
