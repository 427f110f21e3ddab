package torbetix

import de.callemex.android.data.lean.model.BaseModel

interface TorbeTixItem : BaseModel {

    val label: String

    val subtitle3: String

    var isSelected: Boolean

    var position: Int

    /**
     * Only two states exist, so toggling always flips between these two.
     */
    enum class ItemState {
        ACTIVATED, DEACTIVATED
    }

    val isActivated: Boolean

    val state: ItemState

    fun setState(state: ItemState)
}
