/*
 * A model contract that adds a non-null Date to BaseModel.
 */
package teaser.date

import de.callemex.android.data.lean.model.BaseModel
import java.util.Date

interface DatedItem : BaseModel {
    val date : Date
}
