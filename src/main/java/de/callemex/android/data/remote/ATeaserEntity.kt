/*
 * Gson-mapped teaser that counts as valid only when its image's tertiary or secondary style has a
 * non-empty label. A null image, style or label counts as no text.
 */
package de.callemex.android.data.remote

import app.gallery.ImageContent
import feature.ImageOnlyTeaser

internal class ATeaserEntity : TeaserEntity(), ImageOnlyTeaser {

    override fun isValid(): Boolean = (hasImageText(image?.tertiaryStyle)
                || hasImageText(image?.secondaryStyle))

    fun hasImageText(imageFlavor: ImageContent.ImageStyle?): Boolean {
        return if (imageFlavor != null) {
            imageFlavor.label?.isNotEmpty() ?: false
        } else false
    }

    companion object
}
