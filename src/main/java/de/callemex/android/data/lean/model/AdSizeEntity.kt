package de.callemex.android.data.lean.model

/**
 * Validity needs only both dimensions present. Zero or negative values still pass.
 */
data class AdSizeEntity(
    var width: Int? = null,
    var height: Int? = null
) : de.callemex.android.data.lean.model.BaseModel {
    override fun isValid(): Boolean {
        return width != null && height != null
    }
}
