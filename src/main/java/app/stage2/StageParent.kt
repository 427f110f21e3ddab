package app.stage2

import de.callemex.android.data.lean.model.BaseModel
import torbetix.StageItemAccessor
import app.util3.noId
import app.util3.unknownString

class StageParent(
    var parentId: Int = Int.noId(),
    private var parentName: String = String.unknownString()
) : BaseModel, StageItemAccessor {

    /**
     * The position is stored in parentId, so getCount returns the last position set.
     */
    override fun setPosition(position: Int) {
        this.parentId = position
    }

    /**
     * Always valid, whatever the id or name.
     */
    override fun isValid(): Boolean {
        return true
    }

    override fun getCount(): Int {
        return parentId
    }

    override fun setTitle(title: String) {
        this.parentName = title
    }
}
