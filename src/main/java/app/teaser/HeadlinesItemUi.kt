/*
 * Display values for one headline entry, marked immutable so Compose can skip recomposition when
 * they are unchanged.
 */
package app.teaser

import androidx.compose.runtime.Immutable
import java.time.LocalDate

@Immutable
data class HeadlinesItemUi(
  val id: String,
  val displayTime: String,
  val displayDate: String,
  val publishDate: LocalDate,
  val isPlus: Boolean,
  val isVideo: Boolean,
  val channel: String,
  val image: TeaserImageUi
) : UiModel
