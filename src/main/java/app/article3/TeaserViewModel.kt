/*
 * Exposes a TeaserData model to data binding, reading each field from the current model on every
 * get rather than storing it.
 */
package app.article3

import androidx.databinding.Bindable
import de.callemex.android.core.link.Link
import viewmodel.BindableItemViewModel

class TeaserViewModel : BindableItemViewModel<TeaserData>() {
    @get:Bindable
    val rowCount: Int get() = model?.rows ?: 0

    @get:Bindable
    val columnCount: Int get() = model?.columns ?: 0

    @get:Bindable
    val text: String? get() = model?.text

    @get:Bindable
    val linkLabel: String? get() = model?.linkLabel

    @get:Bindable
    val imageUrl: String? get() = model?.imageUrl

    @get:Bindable
    val aspectRatio: Float get() = model?.aspectRatio ?: 0f

    /**
     * Falls back to an empty list with no model, so link and firstImageUrl yield null; with items
     * [a, b], link is a's link.
     */
    val itemsOrEmpty get() = model?.items ?: emptyList()

    @get:Bindable
    val link: Link?
        get() = itemsOrEmpty.getOrNull(0)?.link

    @get:Bindable
    val caption: String? get() = model?.caption

    @get:Bindable
    val title: String? get() = model?.title

    @get:Bindable
    val firstImageUrl get() = itemsOrEmpty.getOrNull(0)?.credit
}
