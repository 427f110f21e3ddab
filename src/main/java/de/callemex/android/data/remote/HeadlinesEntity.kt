/*
 * Shows a rubric as a slider whose links and validity both come from its teaser item.
 */
package de.callemex.android.data.remote

import feature.FeatureItem
import link.LinkItem
import social.ui.SocialItemMarker

class HeadlinesEntity(val rubric: RubricEntity) : SliderEntity(rubric), SocialItemMarker {

    /**
     * Starts as an empty teaser wrapper, so content(), isValid() and toString() never read a null
     * item.
     */
    var items: FeatureItem = ATeaserWrapperEntity()


    override fun content(): List<LinkItem> {
        return items.teasers
    }

    override fun isValid(): Boolean {
        return items.isValid()
    }

    override fun toString(): String {
        return "HeadlinesEntity(rubric=$rubric, items=${items.teasers.size}) ${super.toString()}"
    }


}
