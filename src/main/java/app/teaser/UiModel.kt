package app.teaser

import androidx.compose.runtime.Immutable

/**
 * This is a sealed interface, so every implementation must live in this module and package.
 */
@Immutable
sealed interface UiModel
