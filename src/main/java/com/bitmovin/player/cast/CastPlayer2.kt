/*
 * Contract for a Cast-backed player that can be disposed, emits private cast events, and takes
 * commands to load a source, switch tracks, change speed and time-shift.
 */
package com.bitmovin.player.cast

import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.Disposable
import com.bitmovin.player.event.PrivateCastEvent
import com.bitmovin.player.events.EventSubscribable

internal interface CastPlayer2 : Disposable, EventSubscribable<PrivateCastEvent> {
    fun loadSource(source: Source, forceStartTime: Double)
    fun setAudio(trackIdentifier: String)
    fun setPlaybackSpeed(speed: Float)
    fun setSubtitle(subtitleTrackIdentifier: String)
    fun timeShift(targetTime: Double)
}
