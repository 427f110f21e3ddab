/*
 * Three optional image variants; TeaserImageUi() with its defaults holds none.
 */
package app.teaser

import androidx.compose.runtime.Immutable

@Immutable
data class TeaserImageUi(
    val quad: ImageUi? = null,
    val landscape: ImageUi? = null,
    val quadMobile: ImageUi? = null
) : UiModel
