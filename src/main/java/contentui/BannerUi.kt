/*
 * Immutable UI model that pairs a navigation destination with the image shown for a banner.
 */
package contentui

import androidx.compose.runtime.Immutable
import navigation.NavDestination
import app.teaser.ImageUi
import app.teaser.UiModel

@Immutable
data class BannerUi(
    val link: NavDestination,
    val image: ImageUi
) : UiModel
