package teaser.date

import model.BaseModel
import java.util.Date

/**
 * Model with a non-null date, which DatedViewModel exposes for binding.
 */
interface DatedItem : BaseModel {
    val date : Date
}
