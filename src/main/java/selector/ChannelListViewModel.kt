/*
 * Mirrors a ChannelList's channels into list items and exposes the selected channel's id.
 */
package selector

import app.util2.ConnectivityChecker
import app.util3.noId
import viewmodel.ListViewModel

abstract class ChannelListViewModel(netUtils: ConnectivityChecker) : ListViewModel<ChannelList>(netUtils) {

    fun getSelectedChannelId(): Int {
        // Yields the no-id value without a model or selection.
        return model?.getSelectedChannel()?.id() ?: Int.noId()
    }

    override fun setModel(element: ChannelList) {
        items.clear()
        items.addAll(element.channels)

        super.setModel(element)
    }
}
