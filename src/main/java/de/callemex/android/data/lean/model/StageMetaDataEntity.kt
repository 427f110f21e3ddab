package de.callemex.android.data.lean.model

import model.StageMetaData

/**
 * Entity for meta data of a stage (collection of nodes).
 */
data class StageMetaDataEntity(
    override val title: String? = null,
    val trackingData: Map<String, String> = emptyMap()
) : StageMetaData, BaseModel {
    /**
     * Always valid, so a null title or empty trackingData is accepted.
     */
    override fun isValid() = true

    companion object
}
