/*
 * Manages an ordered source list: add at end or at an index, register listeners, dispose.
 */
package com.bitmovin.player.core

import com.bitmovin.player.di2.Playlist

interface SourceManager : Disposable {
    val sources: List<PlayerSource>

    fun addListener(listener: Playlist)
    fun addSource(analyticsSource: PlayerSource)
    fun addSourceAt(playerSource: PlayerSource, index: Int)
}
