/*
 * Mutable parent record exposed as a StageItemAccessor. position and count both read parentId, and
 * setting position overwrites it. title maps to parentName, and isValid is always true.
 */
package app.stage2

import de.callemex.android.data.lean.model.BaseModel
import torbetix.StageItemAccessor
import app.util3.noId
import app.util3.unknownString

class StageParent(
    var parentId: Int = Int.noId(),
    private var parentName: String = String.unknownString()
) : BaseModel, StageItemAccessor {

    override var position: Int
        get() = parentId
        set(position) {
            this.parentId = position
        }

    override fun isValid(): Boolean {
        return true
    }

    override val count: Int
        get() = parentId

    override var title: String
        get() = parentName
        set(title) {
            this.parentName = title
        }
}
