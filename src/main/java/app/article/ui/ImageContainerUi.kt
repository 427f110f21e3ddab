/*
 * Immutable UI model pairing an image with optional source and caption text.
 */
package app.article.ui

import androidx.compose.runtime.Immutable
import app.teaser.ImageUi
import app.teaser.UiModel

@Immutable
data class ImageContainerUi(val image: ImageUi, val source: String?, val caption: String?) :
    UiModel
