package menu

import androidx.databinding.BaseObservable
import de.callemex.android.core.link.Link

/**
 * A section's row as its binding reads it; only a section with entries can be expanded.
 */
class MenuSectionViewModel : BaseObservable() {
    var item: MenuSection? = null

    fun getTitle(): String = item?.name().orEmpty()
    fun getImageUrl(): String = item?.imageUrl.orEmpty()
    fun getId(): String = item?.name().orEmpty()
    fun getLink(): Link? = item?.link
    fun isExpandable(): Boolean = item?.items?.isNotEmpty() == true
}
