/*
 * Text box model of optional paragraphs.
 */
package de.callemex.android.data.lean.model

import model.TextBox

data class TextBoxEntity(
    override val paragraphs: List<ParagraphEntity>? = null
) : TextBox, BaseModel {

    override fun isValid(): Boolean =
        paragraphs?.filter { entity -> entity.isValid() }.run {
            this != null && isNotEmpty()
        }

    companion object

}
