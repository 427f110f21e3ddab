/*
 * Builds a channel list from a navigation entity's link items at construction. It keeps only
 * valid, named navigation entities and marks the first one kept as the default.
 */
package app.widget

import de.callemex.android.data.remote.NavigationEntity
import selector.Channel2
import selector.ChannelList

data class AppWidgetEntity(private val navigation: NavigationEntity) : ChannelList {
    override val channels = ArrayList<Channel2>()

    init {
        buildChannels()
    }

    // The first valid channel becomes the default one
    fun buildChannels() {
        var first = true
        navigation.linkItems.forEach {
            if(it is NavigationEntity && it.isValid() && it.name().isNotEmpty()) {
                val entity = AppWidgetChannelEntity(it, first)
                first = false
                channels.add(entity)
            }
        }
    }

    override fun findChannel(id: Int): Channel2? {
        // With duplicate ids, the later channel wins.
        return channels.findLast { it.id() == id }
    }

    override fun isValid() = channels.isNotEmpty()

    /**
     * Throws on an empty list, which is the case isValid reports.
     */
    override fun getSelectedChannel() = channels.first()
}
