/*
 * Text fragment with an optional link and attributes.
 */
package de.callemex.android.data.lean.model

import model.TextItem
import model.Validatable

data class TextItemEntity(
    override val link: LinkEntity? = null,
    override val text: String? = null,
    override val attributes: List<String>? = null
) : TextItem, Validatable {

    /**
     * Only the text decides validity: null or empty text gives false, while a blank one passes.
     */
    override fun isValid(): Boolean = text?.run { isNotEmpty() } ?: false

}
