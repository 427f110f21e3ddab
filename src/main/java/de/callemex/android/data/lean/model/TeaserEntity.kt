/*
 * Teaser model with an optional image, text fields, link and Long date, extending
 * BaseTeaserEntity.
 */
package de.callemex.android.data.lean.model

import model.Teaser

data class TeaserEntity(
        override val rendered: Boolean? = null,
        override val premium: Boolean? = null,
        override val image: TeaserImageEntity? = null,
        override val kicker: String? = null,
        override val headline: String? = null,
        override val text: String? = null,
        override val link: LinkEntity? = null,
        override val date: Long? = null,
        override val stage: String? = null
) : BaseTeaserEntity(), Teaser, BaseModel {

    /**
     * Validity rests only on the link, so a teaser with a headline and image but no valid link is
     * invalid.
     */
    override fun isValid(): Boolean = link?.isValid() ?: false

    companion object
}
