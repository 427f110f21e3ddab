/*
 * Base RecyclerView adapter that keeps a list of models and binds each row by handing its model to
 * the holder. updateItems replaces the whole list and chooses how to notify. An empty new list
 * becomes a range removal, an empty old list becomes a range insertion, and anything else becomes
 * a DiffUtil diff driven by the subclass's comparisons.
 */
package adapter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import de.callemex.android.data.lean.model.BaseModel
import viewmodel.BaseModelViewModel

abstract class RecyclerAndroidViewAdapter<MODEL : BaseModel, VIEW_MODEL_T : BaseModelViewModel<MODEL>> :
    RecyclerView.Adapter<BindingViewHolder<MODEL, out VIEW_MODEL_T>>() {

    /**
     * Elements are stored without a fixed type and cast back to MODEL wherever they are read.
     */
    val items: ArrayList<in MODEL> = ArrayList()

    abstract fun areItemsSame(old: MODEL, new: MODEL): Boolean
    abstract fun areContentsEqual(old: MODEL, new: MODEL): Boolean

    override fun getItemCount(): Int = items.size

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BindingViewHolder<MODEL, out VIEW_MODEL_T>, position: Int) {
        holder.bind(items[position] as MODEL)
    }

    /**
     * Runs after items holds the new list but before observers are told of the change.
     */
    open fun onDataChanged() {
    }

    @Suppress("UNCHECKED_CAST")
    fun updateItems(newElements: ArrayList<in MODEL>) {

        // Example: 5 old items and an empty new list clear the list and report positions 0 to 4 as
        // removed.
        if (newElements.isEmpty()) {
            val oldSize = items.size
            items.clear()
            onDataChanged()
            notifyItemRangeRemoved(0, oldSize)
        } else if (items.isEmpty()) {
            items.addAll(newElements as ArrayList<MODEL>)
            onDataChanged()
            notifyItemRangeInserted(0, items.size)
        } else {
            // The diff is computed while items still holds the old list, so getOldListSize and the
            // callbacks read the old entries.
            val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {

                override fun getNewListSize(): Int = newElements.size

                override fun getOldListSize(): Int = items.size

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return try {
                        val old = items[oldItemPosition] as MODEL
                        val new = newElements[newItemPosition] as MODEL
                        areItemsSame(old, new)
                    } catch (e: Exception) {
                        // A failed cast or index is logged and counted as a mismatch instead of
                        // aborting the whole diff.
                        Logger.error("Error while trying to update items: $e")
                        false
                    }

                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return try {
                        val old = items[oldItemPosition] as MODEL
                        val new = newElements[newItemPosition] as MODEL
                        areContentsEqual(old, new)
                    } catch (e: Exception) {
                        Logger.error("Error while trying to update items: $e")
                        false
                    }
                }
            })
            items.clear()
            items.addAll(newElements as ArrayList<MODEL>)

            onDataChanged()
            // The updates go out only after the swap, so the adapter answers item lookups from the
            // new list while they are applied.
            diffResult.dispatchUpdatesTo(this)
        }
    }

}
