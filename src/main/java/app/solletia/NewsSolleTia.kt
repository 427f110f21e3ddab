/*
 * Immutable UI model for a stage link and a list of headline items, each with its own navigation
 * target, kicker, resort, timestamp and plus badge flag.
 */
package app.solletia

import androidx.compose.runtime.Immutable
import navigation.NavDestination
import app.teaser.UiModel

@Immutable
data class NewsSolleTia(val itemsContainer: ItemsContainer,
                        val link: NavDestination.StageDestination) : UiModel {

    @Immutable
    data class ItemsContainer(val items: List<Item>)

    @Immutable
    data class Item(
        val link: NavDestination,
        val headline: String,
        val kicker: String,
        val timeStamp: Long,
        val plusBadge: Boolean,
        val resort: String,
    )
}
