/*
 * Immutable image data for rendering: pixel size, URL and aspect ratio.
 */
package app.teaser

import androidx.compose.runtime.Immutable

@Immutable
data class ImageUi(
  val width: Int,
  val height: Int,
  val url: String,
  val aspectRatio: Float
) : UiModel
