/*
 * Declares the fields every teaser type shares; each is nullable, so a partly filled teaser still
 * fits.
 */
package model

import de.callemex.android.core.model.Link

/**
 * What every teaser shows.
 */
interface TeaserInfo : Validatable {

    val date: Long?
    val headline: String?
    val image: TeaserImages?
    val link: Link?
    val kicker: String?
    val text: String?
    val stage: String?
    val premium: Boolean?
    val rendered: Boolean?
}
