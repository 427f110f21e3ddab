package selector

import android.view.View

/**
 * Click and selection are reported separately, each with the item position.
 */
interface ChannelItemListener {

    fun onItemClick(view: View, position: Int)

    fun onItemSelected(view: View, position: Int)

    fun reloadChannels(view: View)
}
