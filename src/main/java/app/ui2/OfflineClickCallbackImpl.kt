/*
 * Screen callbacks that reload the bound view model on reset and open the shared EPaperLinkHolder
 * link on attach.
 */
package app.ui2

import de.callemex.android.data.lean.model.BaseModel
import android.content.Context
import app.link2.ScreenCallbacks
import link2.LinkHandler
import viewmodel.StatefulViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@SuppressWarnings("RedundantSuppression")
class OfflineClickCallbackImpl(
    private val linkManager: LinkHandler
) : ScreenCallbacks {

    private var viewModel: StatefulViewModel<*>? = null

    /**
     * Does nothing until bindItems has stored a view model.
     */
    override fun onReset() {
        viewModel?.load()
    }

    override fun onAttach(context: Context) {
        // Each attach starts a main-thread coroutine in a new scope that is kept nowhere.
        CoroutineScope(Dispatchers.Main + Job()).launch {
            linkManager.openLink(EPaperLinkHolder.ePaperLink, context)
        }
    }

    override fun bindItems(viewModel: StatefulViewModel<*>) {
        this.viewModel = viewModel
    }
}
