/*
 * Describes one gallery image: its layout values, its text and up to five optional styles, plus a
 * caption style. ContentItemViewModel binds four of those styles and picks the active one.
 */
package app.gallery

import link.LinkItem
import de.callemex.android.data.lean.model.BaseModel

interface ImageContent : LinkItem
{
    val order: Int
    val span: Int
    val inline: Boolean
    val aspectRatio: Float
    val caption: String?
    val description: String?
    val credit: String?
    val fallbackStyle: ImageStyle?
    val primaryStyle: ImageStyle?
    val secondaryStyle: ImageStyle?
    val tertiaryStyle: ImageStyle?
    val quaternaryStyle: ImageStyle?
    val captionStyle: ImageStyle?

    interface ImageStyle : BaseModel
    {
        // ImageStyle inherits isValid from BaseModel; ImageStyleBinding reads it as hasValidStyle.
        val span: Int
        val aspectRatio: Float
        val padding: Int
        val label: String
    }

}
