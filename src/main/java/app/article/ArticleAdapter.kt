/*
 * Creates list view holders by trying the item view factories in order, and gives the click
 * callback to the factory kinds that accept it. It also classifies a video's placement among the
 * adapter items, relative to the first VastMediaFile or the first SolbeRix item.
 */
package app.article

import adapter.BindingViewHolder
import adapter.ViewFactoryAdapter
import advertising.VastMediaFile
import de.callemex.android.data.lean.model.BaseModel
import android.view.ViewGroup
import app.content4.ArticleElementFactory
import app.solberix.SolbeRix
import de.callemex.android.core.teaser.video.Video
import app.link2.ItemViewFactory
import viewmodel.BaseModelViewModel
import viewmodel.ContentViewModel

class ArticleAdapter(
    private val clickCallback: ArticleClickCallback,
    viewFactories: List<ItemViewFactory>
) : ViewFactoryAdapter(viewFactories) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        // viewFactories must not be empty, or reading this lateinit holder throws. If every
        // factory's holder has a ContentViewModel, the last factory's holder is returned.
        lateinit var viewHolder: BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
        for (viewFactory in viewFactories) {
            viewHolder = when (viewFactory) {
                is ArticleViewHolderFactory -> {
                    viewFactory.createViewHolder(clickCallback, parent, viewType)
                }
                is ArticleElementFactory -> {
                    viewFactory.createViewHolder(clickCallback, parent, viewType)
                }
                else -> {
                    viewFactory.createViewHolder(parent, viewType)
                }
            }

            // Try the next factory while the holder only carries a ContentViewModel
            if (viewHolder.viewModel is ContentViewModel) {
                continue
            } else {
                break
            }
        }

        return viewHolder
    }

    fun findAdItem(): SolbeRix? {
        // First SolbeRix in the list, or null when there is none.
        return items.firstOrNull { it is SolbeRix } as? SolbeRix
    }

    fun getVideoPlacement(video: Video): Video.Placement {
        var placement = Video.Placement.UNKNOWN
        val index = items.indexOf(video)
        if (index >= 0) {
            // idx counts the items before the first VastMediaFile and ends at items.size when
            // there is none.
            val adIndex = items.iterator().let {
                var idx = 0
                while (it.hasNext()) {
                    val item = it.next()
                    if (item is VastMediaFile) {
                        break
                    }
                    idx++
                }
                idx
            }
            val end = if (adIndex >= 0) adIndex else items.size
            // Example: [text, video, VastMediaFile] gives index 1 and end 2, so CLOSER. [video,
            // text] without a VastMediaFile gives end 2 and index+1 = 1, so INLINE.
            return if (index + 1 == end) Video.Placement.CLOSER else Video.Placement.INLINE
        }
        // Reached only for a video that is not in items. It is OPENER when its id matches the
        // content id of the first SolbeRix item.
        val adItem = findAdItem()
        if (adItem != null && video.id() == adItem.content().id()) {
            placement = Video.Placement.OPENER
        }
        return placement
    }
}
