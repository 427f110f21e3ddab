/*
 * Supplies item views and models to an ExtendedRadioGroup. Subclasses build a binding for each
 * position. The item list is replaced wholesale through setItems and read back by index with
 * getItem.
 */
package adapter

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import de.callemex.android.core.base.view.ExtendedRadioGroup
import de.callemex.android.data.lean.model.BaseModel
import viewmodel.BaseModelViewModel

@Suppress("UNCHECKED_CAST")
abstract class RadioGroupAdapter<MODEL : BaseModel, VIEW_MODEL_T : BaseModelViewModel<MODEL>> {

    /**
     * Elements are stored without a fixed type and cast back to MODEL when read.
     */
    val items: ArrayList<in MODEL> = ArrayList()

    abstract fun createBinding(parent: ViewGroup, viewType: Int): ViewDataBinding?
    abstract fun createViewModel(model: MODEL): VIEW_MODEL_T

    fun getItemView(group: ExtendedRadioGroup, position: Int): View? {
        // The position is passed as the viewType argument of createBinding.
        val binding = createBinding(group, position)
        return binding?.root
    }

    fun getItem(position: Int): MODEL? {
        // Positions at or past the end yield null rather than throwing.
        return if (items.size != 0 && position < items.size) {
            items[position] as MODEL
        } else {
            null
        }
    }

    fun setItems(newItems: ArrayList<in MODEL>) {
        this.items.clear()
        this.items.addAll(newItems as ArrayList<MODEL>)
    }
}
