/*
 * Article metadata such as title, sharing URL, keywords and tracking pairs; isValid always returns
 * true, even with every field null.
 */
package de.callemex.android.data.lean.model

data class ArticleMetaDataEntity(
    val isConversion: Boolean? = null,
    override val title: String? = null,
    override val sharingUrl: String? = null,
    val keywords: String? = null,
    val trackingData: Map<String, String> = emptyMap()
) : BaseModel, model.ArticleMetaData {
    override fun isValid(): Boolean {
        return true
    }

    companion object
}
