/*
 * Immutable model for one live message entry, with its nested UI models, pin state, publish time
 * and whether the preceding item is also live.
 */
package app.article.ui

import androidx.compose.runtime.Immutable
import app.teaser.UiModel

@Immutable
data class LiveMessageUi(val id: String,
                         val messages: List<UiModel>,
                         val pinned: Boolean,
                         val pubDate: Long,
                         val previousItemIsLiveItem: Boolean) : UiModel
