package selector

import android.view.View

/**
 * Click and selection are reported separately: an interval click with its seconds, a channel
 * selection with its channel id.
 */
interface ChannelItemListener {

    fun onItemClick(view: View, intervalSeconds: Int)

    fun onItemSelected(view: View, channelId: Int)

    fun reloadChannels(view: View)
}
