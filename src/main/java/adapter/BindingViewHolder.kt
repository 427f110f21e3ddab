/*
 * Holds one recycled row view with its optional binding and view model. Binding an item means
 * handing it to that view model.
 */
package adapter

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import de.callemex.android.data.lean.model.BaseModel
import viewmodel.BaseModelViewModel

open class BindingViewHolder<T : BaseModel, VT : BaseModelViewModel<T>>(
    itemView: View,
    val binding: ViewDataBinding?,
    val viewModel: VT
) : RecyclerView.ViewHolder(itemView) {

    fun bind(item: T) {
        viewModel.setModel(item)
        // Applies queued binding changes at once, so the row shows the new item before it is
        // drawn.
        binding?.executePendingBindings()
    }

}
