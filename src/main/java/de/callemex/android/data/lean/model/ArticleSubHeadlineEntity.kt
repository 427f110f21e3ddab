/*
 * Subheadline text, valid only when the text is non-null and not blank.
 */
package de.callemex.android.data.lean.model

data class ArticleSubHeadlineEntity(
    override val text: String? = null
) : BaseModel, model.ArticleSubHeadline {
    override fun isValid(): Boolean {
        return text?.let { !it.isBlank() } ?: false
    }

    companion object
}
