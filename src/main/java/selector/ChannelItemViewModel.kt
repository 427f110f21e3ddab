/*
 * Binds one Channel2 to observable fields for a list row and decides whether that row shows as
 * selected.
 */
package selector

import androidx.databinding.ObservableField
import app.util3.noId
import viewmodel.BaseModelViewModel

class ChannelItemViewModel(private val selectedChannelId: Int = Int.noId()) : BaseModelViewModel<Channel2>() {

    val channelId = ObservableField<Int>()
    val channelName = ObservableField<String>()
    val selected = ObservableField<Boolean>()

    override fun setModel(element: Channel2) {
        channelId.set(element.id())
        channelName.set(element.name())

        // An explicit id overrides the channel's default flag; e.g. id 3 selects only channel 3.
        if(selectedChannelId != Int.noId()){
            selected.set(selectedChannelId == element.id())
        } else {
            selected.set(element.isDefault())
        }

        super.setModel(element)
    }
}
