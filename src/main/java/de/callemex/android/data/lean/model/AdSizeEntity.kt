/*
 * Holds an ad width and height, valid only when both are set.
 */
package de.callemex.android.data.lean.model

data class AdSizeEntity(
    var width: Int? = null,
    var height: Int? = null
) : model.Validatable {
    override fun isValid(): Boolean {
        return width != null && height != null
    }
}
