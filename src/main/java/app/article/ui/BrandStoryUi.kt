/*
 * Immutable UI model wrapping the single image shown for a brand story.
 */
package app.article.ui

import androidx.compose.runtime.Immutable
import app.teaser.ImageUi
import app.teaser.UiModel

@Immutable
data class BrandStoryUi(val imageUi: ImageUi) : UiModel
