/*
 * Maps the JSON field texts onto textItems for a paragraph.
 */
package de.callemex.android.data.lean.model

import model.ParagraphData
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Entity for a paragraph (text block).
 */
data class ParagraphEntity(
    @JsonProperty("texts")
    override val textItems: List<TextItemEntity>? = null
) : ParagraphData, BaseModel {
    /**
     * Needs at least one text item that passes its own check; a null list or one with only invalid
     * items fails.
     */
    override fun isValid() = textItems?.filter { it.isValid() }?.isNotEmpty() == true

    companion object
}
