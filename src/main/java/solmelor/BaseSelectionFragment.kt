package solmelor

import adapter.RecyclerAndroidViewAdapter
import app.dialog.DialogButton
import app.dialog.ListDialogFragment
import de.callemex.android.data.lean.model.BaseModel
import viewmodel.ListViewModel

/**
 * List dialog for choosing one entry: the subclass gives the list's adapter and view model, the
 * title and the two buttons, which the list dialog shows as its primary and secondary buttons.
 */
abstract class BaseSelectionFragment : ListDialogFragment() {

    abstract val isTitleShown: Boolean

    abstract val viewModel: ListViewModel<BaseModel>

    abstract val selectionAdapter: RecyclerAndroidViewAdapter<*, *>

    abstract val positiveButton: DialogButton

    abstract val negativeButton: DialogButton

    override val adapter get() = selectionAdapter

    override val presenter get() = viewModel

    override val primaryButton: DialogButton? get() = positiveButton

    override val secondaryButton: DialogButton? get() = negativeButton
}
