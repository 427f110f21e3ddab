/*
 * Feeds a looping slider. With two or more items it reports Int.MAX_VALUE positions and maps every
 * adapter position back onto the item list with a modulo, so view types and bindings repeat the
 * items in a cycle. View holders come from the first factory whose holder does not hold a
 * ContentViewModel, and ViewFactory instances also receive the click callback. Binding adds the
 * wrapped index to teaser and tile bindings, and ad teasers get a callback that drops an ad model
 * when loading fails.
 */
package app.feed2

import adapter.BindingViewHolder
import adapter.ViewFactoryAdapter
import adapter.ViewTypeProvider
import app.banner2.AdBannerModel
import android.view.ViewGroup
import app.util3.noId
import de.callemex.MeinKlub.R
import app.databinding.AdTeaserBinding
import app.databinding.TeaserBinding
import app.databinding.TileBaseBinding
import de.callemex.android.app.ads.banner.AdBannerView
import app.stage2.StageClickCallback
import app.stage2.ViewFactory
import de.callemex.android.data.lean.model.BaseModel
import app.link2.ItemViewFactory
import viewmodel.BaseModelViewModel
import viewmodel.ContentViewModel

class StageSliderAdapter(
    private val clickCallback: StageClickCallback,
    viewFactories: List<ItemViewFactory>
) : ViewFactoryAdapter(viewFactories), ViewTypeProvider {

    /**
     * Reports the current item count, so the value changes whenever items are added or removed.
     */
    override val viewType: Int get() = items.size

    override fun onBindViewHolder(
        holder: BindingViewHolder<BaseModel, out BaseModelViewModel<BaseModel>>,
        position: Int
    ) {
        // For example, with 3 items, position 7 binds item 7 % 3 = 1; that wrapped index is also
        // what the teaser count and the tile index receive.
        val wrappedPosition = wrapPosition(position)
        super.onBindViewHolder(holder, wrappedPosition)

        with(holder.binding) {
            when (this) {
                is TeaserBinding -> this.count = wrappedPosition
                is TileBaseBinding -> this.index = wrappedPosition
                is AdTeaserBinding -> {
                    // The removal is posted to the item view's queue rather than run inside the
                    // callback. It removes the first AdBannerModel in items, not necessarily the
                    // one bound here, and returns without change when none is left.
                    holder.itemView.findViewById<AdBannerView>(R.id.banner).adLoadFailedCallback = {
                        holder.itemView.post {
                            val position = items.indexOfFirst { it is AdBannerModel }
                            if (position == -1) return@post
                            items.removeAt(position)
                            holder.bindingAdapter?.notifyItemRemoved(position)
                        }
                    }
                }
            }
        }
    }

    // With more than one item the list is reported as endless so the slider can loop.
    override fun getItemCount(): Int {
        return when (items.size) {
            0 -> 0
            1 -> 1
            else -> Int.MAX_VALUE
        }
    }

    override fun getItemViewType(position: Int): Int {
        var viewType: Int = Int.noId()
        // Each factory returns noId for models it does not handle, and the first other value wins;
        // if no factory matches, noId itself is returned. Example: with 3 items, position 4 reads
        // item 1.
        val model = items[position % items.size] as BaseModel
        for (factory in viewFactories) {
            viewType = factory.getItemViewType(model)
            if (viewType != Int.noId()) {
                break
            }
        }
        return viewType
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        var holder: BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>? = null

        // The loop stops at the first holder whose view model is not a ContentViewModel; otherwise
        // the last factory's holder is kept, and holder!! throws when there are no factories or
        // that holder is null.
        for (factory in viewFactories) {
            holder = if (factory is ViewFactory) {
                factory.createViewHolder(clickCallback, parent, viewType)
            } else {
                factory.createViewHolder(parent, viewType)
            }
            if (holder?.viewModel !is ContentViewModel) {
                break
            }
        }

        return holder!!
    }

    /**
     * Divides by items.size, so calling it while the list is empty throws an ArithmeticException.
     */
    internal fun wrapPosition(currentPosition: Int) = currentPosition % items.size
}
