/*
 * Pairs a content item with a teaser display type; validity is taken from the content item itself.
 */
package app.teaser2

import de.callemex.android.data.lean.model.BaseModel
import app.article4.ContentItem
import app.teaser2.TeaserListViewModel.TeaserType

class TeaserViewModel(val teaser: ContentItem, val type: TeaserType) : BaseModel {
    override fun isValid(): Boolean = teaser.isValid()
}
