/*
 * Article root with an id, optional metadata and polymorphic child nodes; valid needs a non-empty
 * id and one or more nodes.
 */
package de.callemex.android.data.lean.model

data class ArticleEntity(
    override val id: String = "",
    override val metaData: ArticleMetaDataEntity? = null,
    override val nodes: List<BaseModel>? = null
) : BaseModel, model.ArticleData {
    override fun isValid(): Boolean {
        return id.isNotEmpty() && !nodes.isNullOrEmpty()
    }

    companion object
}
