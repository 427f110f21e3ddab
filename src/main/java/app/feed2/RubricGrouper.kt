/*
 * Builds the tablet layout of a rubric's content: up to ten valid ContentItems packed into
 * ContentTriple and ContentPair rows, followed by the rubric's first AdvertisingVideo if there is
 * one. The object's groupRubricItems is the entry point and delegates to a file-private extension
 * on StageWithContent.
 */
package app.feed2

import advertising.AdvertisingVideo
import app.article4.ContentItem
import app.article4.ContentPair
import app.article4.ContentTriple
import app.stage2.StageWithContent
import de.callemex.android.data.lean.model.BaseModel

object RubricGrouper {
    fun groupRubricItems(rubric: StageWithContent): List<BaseModel> = rubric.buildRubricGroups()
}

private fun StageWithContent.buildRubricGroups(): List<BaseModel> {
    val out = ArrayList<BaseModel>()
    // take(10) caps the input, so valid items past the tenth never appear.
    val items = content().filterIsInstance<ContentItem>().filter(ContentItem::isValid)
            .take(10).toMutableList()

    // One item stays single, 2 make a pair, 3 a triple and 4 two pairs. From 5 on, the rows start
    // with triples and fill the rest with pairs; for example, 7 items give a triple and two pairs.
    // Only the first triple gets true as its last argument. With no valid items, nothing is added
    // here.
    when (items.size) {
        1 -> out.add(items.first())
        2 -> out.add(ContentPair(items[0], items[1]))
        3 -> out.add(ContentTriple(items[0], items[1], items[2], true))
        4 -> out.addAll(listOf(ContentPair(items[0], items[1]),
                ContentPair(items[2], items[3])))
        5 -> out.addAll(listOf(ContentTriple(items[0], items[1], items[2], true),
                ContentPair(items[3], items[4])))
        6 -> out.addAll(listOf(ContentTriple(items[0], items[1], items[2], true),
                ContentTriple(items[3], items[4], items[5], false)))
        7 -> out.addAll(listOf(ContentTriple(items[0], items[1], items[2], true),
                ContentPair(items[3], items[4]),
                ContentPair(items[5], items[6])))
        8 -> out.addAll(listOf(ContentTriple(items[0], items[1], items[2], true),
                ContentTriple(items[3], items[4], items[5], false),
                ContentPair(items[6], items[7])))
        9 -> out.addAll(listOf(ContentTriple(items[0], items[1], items[2], true),
                ContentTriple(items[3], items[4], items[5], false),
                ContentTriple(items[6], items[7], items[8], false)))
        10 -> out.addAll(listOf(ContentTriple(items[0], items[1], items[2], true),
                ContentTriple(items[3], items[4], items[5], false),
                ContentPair(items[6], items[7]), ContentPair(items[8], items[9])))
    }

    // Comes from the unfiltered content and is appended after all rows, even when no ContentItem
    // qualified.
    content().firstOrNull { it is AdvertisingVideo }?.let { out.add(it) }

    return out
}
