/*
 * Keeps an observable list of teaser view models rebuilt from the stage's content. Each time a
 * model is set, the list is cleared and then refilled with the valid ContentItem entries, each
 * tagged with this list's teaser type.
 */
package app.teaser2

import androidx.databinding.ObservableArrayList
import app.article4.ContentItem
import app.stage2.StageViewModel2
import app.stage2.StageWithContent

class TeaserListViewModel(val type: TeaserType) : StageViewModel2() {

    val items = ObservableArrayList<TeaserViewModel>()

    override fun setModel(element: StageWithContent) {
        super.setModel(element)
        updateItems()
    }

    fun updateItems() {
        // Clearing first means a null model leaves an empty list rather than stale items.
        items.clear()
        model?.let {
            val contentItems: List<ContentItem> =
                    it.content().filterIsInstance<ContentItem>().filter { it.isValid() }

            val mappedContentItems = contentItems.map { TeaserViewModel(it, type) }
            items.addAll(mappedContentItems)
        }
    }

    enum class TeaserType {
        TEASER_IMAGE_ONLY,
        WITH_TEXT_INFO
    }
}
