/*
 * Presents a team-selection dialog backed by SolmeLorSelectionAdapter and applies the confirmed
 * choice. The positive button looks up the clicked Team from the adapter's selectedPosition, sends
 * a tracking event named after the team, then passes it to myClubViewModel. Both lateinit fields
 * must be assigned before the positive button is pressed.
 */
package solmelor

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import app.dialog.DialogButton
import app.util3.noId
import de.callemex.MeinKlub.R
import de.callemex.android.app.widget.solmeLor.SolmeLorSelectionViewModel
import de.callemex.android.core.tracking.TrackingManager
import app.solmelor.SolmeLorViewModel
import app.solmelor.Team
import tracking.TrackingEvent

@StabilityInferred(parameters = 0)
class SolmeLorSelectionFragment : SolmeLorSelectionFragmentHolder() {
    lateinit var myClubViewModel: SolmeLorViewModel

    lateinit var trackingManager: TrackingManager

    override val isTitleShown = true

    override val viewModel: SolmeLorSelectionViewModel by viewModels()
    override val selectionAdapter = SolmeLorSelectionAdapter()
    override val titleRes = R.string.mein_verein_select_club
    override val negativeButton = DialogButton(
        text = R.string.mein_verein_select_club_negative,
        listener = {}
    )

    override val positiveButton = DialogButton(
        text = R.string.mein_verein_select_club_positive,
        listener = {
            if (selectionAdapter.selectedPosition != Int.noId()) {
                // The cast holds because only team rows receive click listeners that set
                // selectedPosition.
                val selection = selectionAdapter.items[selectionAdapter.selectedPosition] as Team
                selectTeam(selection)
            }
        }
    )

    private fun selectTeam(selection: Team) {
        trackingManager.dispatchEvent(TrackingEvent(selection.name))
        myClubViewModel.selectTeam(selection)
    }
}
