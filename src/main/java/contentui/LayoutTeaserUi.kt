/*
 * Immutable pairing of one teaser with its optional video, used as one layout entry.
 */
package contentui

import androidx.compose.runtime.Immutable
import app.teaser.TeaserUi
import app.teaser.VideoUi

@Immutable
data class LayoutTeaserUi(
    val teaser: TeaserUi,
    val video: VideoUi?
)
