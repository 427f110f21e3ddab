package de.callemex.android.data.remote

import app.gallery.ImageContent
import app.teaser.TeaserItem

internal class ATeaserEntity : TeaserEntity(), TeaserItem {

    /**
     * Valid when the tertiary or secondary image style has a non-empty label.
     */
    override val isValid: Boolean
        get() = (hasImageText(image?.tertiaryStyle)
                || hasImageText(image?.secondaryStyle))

    /**
     * False for a null style or a null or empty label.
     */
    fun hasImageText(imageFlavor: ImageContent.ImageStyle?): Boolean {
        return if (imageFlavor != null) {
            imageFlavor.label?.isNotEmpty() ?: false
        } else false
    }

    companion object
}
