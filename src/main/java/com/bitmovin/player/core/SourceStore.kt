/*
 * Exposes the current source and all sources, with lookup and removal by id.
 */
package com.bitmovin.player.core

interface SourceStore {
    val currentSource: PlayerSource?
    val sources: List<PlayerSource>

    fun getSourceById(id: String): PlayerSource?
    fun removeCurrentSource(): PlayerSource?
    fun removeSourceById(id: String): PlayerSource?
}
