/*
 * Lead element wrapping an ImageArrayEntity and tagged as an ImageArrayElement.
 */
package de.callemex.android.data.remote

import app.content.ImageArrayElement

class ImageArrayLeadElementEntity(content: ImageArrayEntity) : ArticleLeadElementEntity<ImageArrayEntity>(content), ImageArrayElement
