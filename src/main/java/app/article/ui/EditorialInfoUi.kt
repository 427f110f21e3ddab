/*
 * Immutable UI model holding an author name and an optional formatted date line.
 */
package app.article.ui

import androidx.compose.runtime.Immutable
import app.teaser.UiModel

@Immutable
data class EditorialInfoUi(val authorName: String, val displayDate: String?) : UiModel
