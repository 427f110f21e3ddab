package app.teaser

import androidx.compose.runtime.Immutable

/**
 * The item models of the Compose screens implement it, in app.teaser, app.article.ui and contentui.
 */
@Immutable
interface UiModel
