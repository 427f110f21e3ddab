/*
 * Immutable item for one ticker entry: preformatted time and date strings next to the raw
 * LocalDate, plus flags and teaser images.
 */
package app.teaser

import androidx.compose.runtime.Immutable
import java.time.LocalDate

@Immutable
data class NewsTickerItemUi(
    val id: String,
    val displayTime: String,
    val displayDate: String,
    val publishDate: LocalDate,
    val isPlus: Boolean,
    val isVideo: Boolean,
    val channel: String,
    val kicker: String,
    val headline: String,
    val image: TeaserImageUi
) : UiModel
