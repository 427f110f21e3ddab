/*
 * Immutable UI model holding mapped teasers under an optional title.
 */
package app.article.ui

import androidx.compose.runtime.Immutable
import app.teaser.TeaserUi
import app.teaser.UiModel

@Immutable
data class InfoElementUi(val teasers: List<TeaserUi>, val title: String?) : UiModel
