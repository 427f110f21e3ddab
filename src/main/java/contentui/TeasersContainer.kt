/*
 * Immutable wrapper around the ordered list of teasers shown by one layout section.
 */
package contentui

import androidx.compose.runtime.Immutable

@Immutable
data class TeasersContainer(
    val teasers: List<LayoutTeaserUi>
)
