/*
 * Immutable UI model for a teaser section drawn in one of a fixed set of layouts, with an optional
 * section id and its teasers.
 */
package contentui

import androidx.compose.runtime.Immutable
import app.teaser.UiModel

@Immutable
data class LayoutUi(
    val sectionId: String?,
    val layout: LayoutType,
    val teasersContainer: TeasersContainer
) : UiModel {

    /**
     * typeId is the string that findLayout compares exactly against the incoming layout value.
     */
    enum class LayoutType(val typeId: String) {
        LAYOUT_1("1"),
        LAYOUT_9("9"),
        LAYOUT_12("12"),
        LAYOUT_13("13"),
        LAYOUT_14("14"),
        LAYOUT_16("16"),
        A_TEASERS("ateaserRotation"),
        SLIDER("slider")
    }
}
