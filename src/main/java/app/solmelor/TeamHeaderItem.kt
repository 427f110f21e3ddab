/*
 * Supplies the header's logo, banner and a non-null title used as the last title fallback.
 */
package app.solmelor

import contract.ContentContract
import app.gallery.ImageContent.ImageStyle

interface TeamHeaderItem : ContentContract {
    val logo : ImageStyle?
    val banner : ImageStyle?
    val title : String
}
