/*
 * Immutable UI model with a title, timestamped text items and an article link; the nested wrapper
 * holds the item list.
 */
package app.solletia

import androidx.compose.runtime.Immutable
import navigation.NavDestination
import app.teaser.UiModel

@Immutable
data class LiveSolleTia(
    val title: String,
    val itemsContainer: ItemsContainer,
    val link: NavDestination.ArticleDestination,
) : UiModel {

    @Immutable
    data class ItemsContainer(val items: List<Item>)

    @Immutable
    data class Item(
        val id: String,
        val text: String,
        val timeStamp: Long
    )
}
