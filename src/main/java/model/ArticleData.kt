package model

import de.callemex.android.data.lean.model.BaseModel

/**
 * An article: its id, its meta data and the nodes of its body.
 */
interface ArticleData : Validatable {

    val id: String
    val metaData: ArticleMetaData?
    val nodes: List<BaseModel>?
}
