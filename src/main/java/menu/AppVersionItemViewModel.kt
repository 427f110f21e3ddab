package menu

import androidx.databinding.BaseObservable

/**
 * The app version's row as its binding reads it.
 */
class AppVersionItemViewModel : BaseObservable() {
    var item: MenuAppVersion? = null

    fun getText(): String = item?.name().orEmpty()
}
