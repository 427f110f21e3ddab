/*
 * Wraps a navigation entity as a Channel2 and delegates id and name to it. It counts as valid only
 * with a non-empty name, and its default flag is fixed at construction.
 */
package app.widget

import de.callemex.android.data.remote.NavigationEntity
import selector.Channel2

data class AppWidgetChannelEntity(private val navigation: NavigationEntity, private val defaultChannel: Boolean) : Channel2 {
    override fun isDefault() = defaultChannel
    override fun id() = navigation.id()
    override fun isValid() = navigation.isValid() && navigation.name().isNotEmpty()
    override fun name() = navigation.name()
}
