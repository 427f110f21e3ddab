package feature

import app.article4.ContentItem
import de.callemex.android.data.lean.model.BaseModel

/**
 * A block of content that groups several teasers under one item, such as a row of teasers in a
 * stage.
 */
interface FeatureItem : BaseModel {

    var position: Int

    val teasers: List<ContentItem>
}
