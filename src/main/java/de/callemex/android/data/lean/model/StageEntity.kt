/*
 * Groups a stage's nodes under an id with optional meta data.
 */
package de.callemex.android.data.lean.model

import model.StageData

/**
 * Entity for a stage (collection of nodes).
 */
data class StageEntity(
    override val id: String = "",
    override val metaData: StageMetaDataEntity? = null,
    override val nodes: List<BaseModel>? = null
) : StageData, BaseModel {
    /**
     * Needs a non-empty id and one or more nodes; neither the nodes nor metaData are validated.
     */
    override fun isValid() = id.isNotEmpty() && !nodes.isNullOrEmpty()

    companion object
}
