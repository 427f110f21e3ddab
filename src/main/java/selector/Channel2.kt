/*
 * Read-only channel contract: its id, display name and default flag.
 */
package selector

import de.callemex.android.data.lean.model.BaseModel

interface Channel2 : BaseModel {
    fun isDefault(): Boolean
    fun id(): Int
    fun name(): String
}
