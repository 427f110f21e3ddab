package model

import de.callemex.android.data.lean.model.BaseModel

/**
 * A stage: its id, its meta data and the nodes it shows.
 */
interface StageData : Validatable {

    val id: String
    val metaData: StageMetaData?
    val nodes: List<BaseModel>?
}
