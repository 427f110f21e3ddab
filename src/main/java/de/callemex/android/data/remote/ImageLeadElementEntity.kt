/*
 * Lead element wrapping an ImageEntity and tagged as an ImageElement.
 */
package de.callemex.android.data.remote

import app.content.ImageElement

class ImageLeadElementEntity(content: ImageEntity) : ArticleLeadElementEntity<ImageEntity>(content), ImageElement
