/*
 * Callback set for binding, placeholding and clearing an ImageView.
 */
package app.gallery

import android.widget.ImageView

interface ImageViewCallbacks
{
    fun bindImage(view: ImageView)
    fun showPlaceholder(view: ImageView)
    fun clearImage(view: ImageView)
}
