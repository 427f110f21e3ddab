package menu

import androidx.databinding.BaseObservable

/**
 * A label's row as its binding reads it.
 */
class ItemModel : BaseObservable() {
    var item: MenuLabel? = null

    fun getText(): String = item?.name().orEmpty()
}
