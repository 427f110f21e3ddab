/*
 * Lead element wrapping an ImageGalleryEntity and tagged as a GalleryElement.
 */
package de.callemex.android.data.remote

import app.content.GalleryElement

class ImageGalleryLeadElementEntity(content: ImageGalleryEntity)
    : ArticleLeadElementEntity<ImageGalleryEntity>(content), GalleryElement
