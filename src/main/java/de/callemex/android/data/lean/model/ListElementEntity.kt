/*
 * Models a bulleted or numbered list decoded from JSON, taking its entries from the items key.
 */
package de.callemex.android.data.lean.model

import com.fasterxml.jackson.annotation.JsonProperty
import model.ListElementModel

internal data class ListElementEntity(
    override val form: String? = null,
    @param:JsonProperty("items") override val paragraphs: List<ParagraphEntity>? = null
) : ListElementModel, BaseModel {

    override fun isValid(): Boolean {
            // Other forms fail; one valid paragraph is enough, even next to invalid ones.
            if (form == "bullet" || form == "numeric") {
                return paragraphs?.filter { it.isValid() }?.isNotEmpty() == true
            }
            return false
        }

    companion object
}
