/*
 * Immutable UI model for a section header: section id, title, subtitle and a navigation
 * destination.
 */
package contentui

import androidx.compose.runtime.Immutable
import navigation.NavDestination
import app.teaser.UiModel

@Immutable
data class SectionHeaderUi(
    val sectionId: String,
    val title: String,
    val subTitle: String,
    val link: NavDestination
) : UiModel
