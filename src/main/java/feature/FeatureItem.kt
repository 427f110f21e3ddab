package feature

import app.article4.ContentItem

/**
 * A block of content that groups several teasers under one item, such as a row of teasers in a
 * stage.
 */
interface FeatureItem {

    var position: Int

    val teasers: List<ContentItem>
}
