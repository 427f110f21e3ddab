/*
 * Model for a set of channels with lookup and current selection.
 */
package selector

import de.callemex.android.data.lean.model.BaseModel

interface ChannelList : BaseModel {
    fun findChannel(id: Int): Channel2?
    fun getSelectedChannel(): Channel2?
    val channels: List<Channel2>
}
