/*
 * Adapter that delegates row types and holders to an ordered list of ItemViewFactory objects. Both
 * item identity and content are compared only with equals. A changed model is therefore treated as
 * a different item, not as the same item with new content.
 */
package adapter

import android.view.ViewGroup
import app.link2.ItemViewFactory
import de.callemex.android.data.lean.model.BaseModel
import app.util3.noId
import viewmodel.BaseModelViewModel
import viewmodel.ContentViewModel

open class ViewFactoryAdapter(
    val viewFactories: List<ItemViewFactory>
) : RecyclerAndroidViewAdapter<BaseModel, BaseModelViewModel<BaseModel>>() {

    init {
        if (viewFactories.isEmpty())
            // An empty list is rejected at construction because no row type or holder could then
            // be produced.
            error("viewFactories should not be empty")
    }

    override fun areContentsEqual(oldItem: BaseModel, newItem: BaseModel): Boolean =
        oldItem == newItem

    override fun areItemsSame(oldItem: BaseModel, newItem: BaseModel): Boolean =
        oldItem == newItem

    override fun getItemViewType(position: Int): Int {
        var itemViewType = Int.noId()
        val content = items[position] as BaseModel
        // Asks each factory in order and returns the first type that is not the noId value. If
        // every factory declines, the result is noId.
        viewFactories.forEach {
            itemViewType = it.getItemViewType(content)
            if (itemViewType != Int.noId()) return itemViewType
        }
        return itemViewType
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        lateinit var viewHolder: BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
        // The first factory that does not fall back to the unsupported placeholder wins
        for (factory in viewFactories) {
            viewHolder = factory.createViewHolder(parent, viewType)
            // If every factory returns a ContentViewModel holder, the one from the last factory is
            // used.
            if (viewHolder.viewModel !is ContentViewModel) break
        }
        return viewHolder
    }

}
