package app.magazine.model

import de.callemex.android.data.lean.model.BaseModel
import app.download.state.DownloadItem
import java.util.Date

/**
 * A single issue. `data` is its download state, and `pageCount` and `price` are its page count and
 * price.
 */
interface Issue : BaseModel {
    val id: String
    val name: String
    val date: Date

    val data: DownloadItem

    val price: Float

    val description: String

    val coverUrl: String

    val pageCount: Int
}
