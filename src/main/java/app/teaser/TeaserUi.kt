/*
 * Immutable teaser item built by TeaserUiFactory, holding an already resolved destination and the
 * raw nullable date value.
 */
package app.teaser

import androidx.compose.runtime.Immutable
import navigation.NavDestination

@Immutable
data class TeaserUi(
    val premium: Boolean,
    val rendered: Boolean,
    val image: TeaserImageUi?,
    val link: NavDestination,
    val displayDate: Long?,
    val text: String?,
    val kicker: String?,
    val headline: String?
) : UiModel
