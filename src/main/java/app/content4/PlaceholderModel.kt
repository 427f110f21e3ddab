/*
 * Supplies a BaseModel with no data whose isValid check always passes.
 */
package app.content4

import de.callemex.android.data.lean.model.BaseModel

class PlaceholderModel : BaseModel {
    override fun isValid() = true
}
