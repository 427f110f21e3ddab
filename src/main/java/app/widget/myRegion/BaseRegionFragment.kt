package app.widget.myRegion

import adapter.RecyclerAndroidViewAdapter
import app.dialog.DialogButton
import app.dialog.ListDialogFragment
import de.callemex.android.data.lean.model.BaseModel
import viewmodel.ListViewModel

/**
 * List dialog for choosing a region: the subclass gives the list's adapter and view model, the
 * title and the two buttons, which are shown only while showButtons holds.
 */
abstract class BaseRegionFragment : ListDialogFragment() {

    abstract override val adapter: RecyclerAndroidViewAdapter<*, *>

    abstract val showButtons: Boolean

    abstract val positiveButton: DialogButton

    abstract val negativeButton: DialogButton

    abstract fun getViewModel(): ListViewModel<BaseModel>

    override val presenter get() = getViewModel()

    override val primaryButton: DialogButton? get() = if (showButtons) positiveButton else null

    override val secondaryButton: DialogButton? get() = if (showButtons) negativeButton else null
}
