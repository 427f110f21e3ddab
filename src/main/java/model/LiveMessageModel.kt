package model

import de.callemex.android.data.lean.model.BaseModel

/**
 * One message of a live ticker with the nodes it shows.
 */
interface LiveMessageModel : Validatable {

    val id: String
    val pinned: Boolean
    val date: Long
    val nodes: List<BaseModel>
}
