/*
 * Serves as the playlist API when there is no active player session. It exposes an empty source
 * list, and each add, remove and seek call changes nothing and only emits a no-active-session
 * warning that names the API called.
 */
package com.bitmovin.player.factory2

import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.PlayerSource
import com.bitmovin.player.diagnostics.warnNoActiveSession
import com.bitmovin.player.events.PlayerEventEmitter

internal class EmptyPlaylistController(
    private val eventEmitter: PlayerEventEmitter,
) : PlaylistController2 {
    override val sources: List<PlayerSource> = emptyList()

    override fun add(source: Source) = eventEmitter.warnNoActiveSession(
        playerSessionApiName = "add",
    )

    override fun remove(source: Source) = eventEmitter.warnNoActiveSession(
        playerSessionApiName = "remove",
    )

    /**
     * Both remove overloads report the same API name, as do both add overloads.
     */
    override fun remove(index: Int) = eventEmitter.warnNoActiveSession(
        playerSessionApiName = "remove",
    )

    override fun add(source: Source, index: Int) = eventEmitter.warnNoActiveSession(
        playerSessionApiName = "add",
    )

    override fun seek(source: Source, position: Double) = eventEmitter.warnNoActiveSession(
        playerSessionApiName = "seek",
    )
}
