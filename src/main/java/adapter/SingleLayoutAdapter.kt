/*
 * Adapter for lists with one row layout. Each new holder gets a fresh view model from
 * createViewModel and an inflated copy of getLayoutRes. The subclass then builds the binding from
 * that view and view model.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import de.callemex.android.data.lean.model.BaseModel
import viewmodel.BaseModelViewModel

abstract class SingleLayoutAdapter<MODEL : BaseModel, VIEW_MODEL_T : BaseModelViewModel<MODEL>> :
    RecyclerAndroidViewAdapter<MODEL, VIEW_MODEL_T>() {

    abstract fun getLayoutRes(): Int
    abstract fun createBinding(view: View, viewModel: VIEW_MODEL_T): ViewDataBinding
    abstract fun createViewModel(): VIEW_MODEL_T

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<MODEL, VIEW_MODEL_T> {

        val viewModel = createViewModel()
        val inflater = LayoutInflater.from(parent.context)
        // Inflates without attaching because the RecyclerView adds the row itself, while the
        // parent still supplies the layout params.
        val itemView = inflater.inflate(getLayoutRes(), parent, false)
        val binding = createBinding(itemView, viewModel)

        return BindingViewHolder(itemView, binding, viewModel)

    }
}
