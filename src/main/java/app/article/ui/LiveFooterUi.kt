/*
 * Immutable UI model for a live footer's title and link URL, both required.
 */
package app.article.ui

import androidx.compose.runtime.Immutable
import app.teaser.UiModel

@Immutable
data class LiveFooterUi(val title: String, val url: String) : UiModel
