/*
 * Describes one live message; it is valid whenever it has any node, without checking the nodes
 * themselves or the id and date.
 */
package de.callemex.android.data.lean.model

import model.LiveMessageModel

data class LiveMessageEntity(
        override val id: String = "",
        override val pinned: Boolean = false,
        override val date: Long = 0L,
        override val nodes: List<BaseModel> = emptyList()
) : LiveMessageModel, BaseModel {
    override fun isValid(): Boolean {
            return !nodes.isNullOrEmpty()
        }



    companion object
}
