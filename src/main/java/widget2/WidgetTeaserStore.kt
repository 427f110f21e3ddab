/*
 * Keeps, for each widget id, the article teasers taken from a Stage, which
 * TeaserRemoteViewsFactory reads through getTeasers. updateTeasers replaces a widget's whole list,
 * and clearWidget empties it.
 */
package widget2

import app.article4.ContentItem as Teaser
import feature.FeatureItem
import app.stage2.Stage
import app.stage2.StageWithContent
import link2.LinkTypes
import de.callemex.android.data.lean.model.BaseModel

class WidgetTeaserStore {
    private val teasersByWidget = HashMap<Int, List<Teaser>>()

    fun getTeasers(widgetId: Int): List<Teaser>? = teasersByWidget[widgetId]

    fun clearWidget(widgetId: Int) {
        // An empty list is stored instead of removing the key, so getTeasers then returns an empty
        // list rather than null.
        teasersByWidget[widgetId] = emptyList()
    }

    fun updateTeasers(widgetId: Int, stage: Stage) {
        val teasers: List<Teaser> = collectTeasers(stage)

        teasersByWidget[widgetId] = teasers
    }

    private fun collectTeasers(stage: Stage): List<Teaser> {
        val teasers = mutableListOf<Teaser>()

        for (stageEntity in stage.content()) {
            // Branch order matters. A FeatureItem adds its valid nested teasers, a valid top-level
            // teaser adds itself, and only other entries are scanned as StageWithContent one level
            // deep.
            when {
                stageEntity is FeatureItem -> teasers.addAll(stageEntity.teasers.filter {
                    isValidTeaser(
                        it
                    )
                })

                isValidTeaser(stageEntity) -> teasers.add(stageEntity as Teaser)

                stageEntity is StageWithContent -> {
                    val linkItems = stageEntity.content().filter { isValidTeaser(it) }

                    for (linkItem in linkItems) teasers.add(linkItem as Teaser)
                }
            }
        }

        return teasers
    }

    private fun isValidTeaser(content: BaseModel?): Boolean {
        // Nulls and entries that are not ContentItem fail the type check before the link type and
        // isValid() are read.
        return (content is Teaser && content.link
            .linkType == LinkTypes.articleType && content.isValid())
    }
}
