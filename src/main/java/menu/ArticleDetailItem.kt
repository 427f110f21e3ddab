package menu

import androidx.databinding.BaseObservable
import de.callemex.android.core.link.Link

/**
 * A menu entry's row as its binding reads it.
 */
class ArticleDetailItem : BaseObservable() {
    var item: MenuItem? = null

    fun getTitle(): String = item?.name().orEmpty()
    fun getImageUrl(): String = item?.imageUrl.orEmpty()
    fun getLink(): Link? = item?.link
    fun getSection(): String = item?.name().orEmpty()
}
