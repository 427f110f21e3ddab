/*
 * Extends ItemViewFactory with a setter for the ImageViewCallbacks listener.
 */
package app.gallery

import app.link2.ItemViewFactory

interface ImageContainerHost : ItemViewFactory
{
    fun setListener(imageViewCallbacks: ImageViewCallbacks)
}
