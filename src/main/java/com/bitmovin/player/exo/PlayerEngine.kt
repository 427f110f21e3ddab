/*
 * Declares the engine operations the player relies on, typed with ExoPlayer classes, so callers
 * work against this contract rather than a concrete player. The members cover listener and
 * callback registration, media source setup, playback control, seeking, release and state queries.
 * Positions are in milliseconds, as the parameter names state.
 */
package com.bitmovin.player.exo

import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import com.bitmovin.player.metadata2.MetadataListener
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.z2_2

/**
 * Abstraction of the ExoPlayer instance used by the player.
 */
interface PlayerEngine {

    /**
     * Each add has a matching remove. Metadata listeners, player listeners and plain lambda
     * callbacks each have their own pair.
     */
    fun addAnalyticsListener(listener: AnalyticsListener)
    fun removeAnalyticsListener(listener: AnalyticsListener)
    fun prepare2()

    fun setRepeatMode(repeatMode: Int)
    fun stop()

    fun setPlayWhenReady(playWhenReady: Boolean)

    fun addMetadataListener(listener: MetadataListener)
    fun removeMetadataListener(listener: MetadataListener)
    fun addCallback(callback: () -> Unit)
    fun removeCallback(callback: () -> Unit)

    /**
     * Passes the whole list in one call, whereas addMediaSource inserts a single source at an
     * index.
     */
    fun setMediaSources(mediaSources: List<MediaSource>, resetPosition: Boolean)
    fun getRenderers(): Array<z2_2>
    fun addListener(listener: Player.Listener)
    fun removeListener(listener: Player.Listener)
    fun addMediaSource(index: Int, mediaSource: MediaSource)
    fun setPlaybackParameters(playbackParameters: PlaybackParameters)

    /**
     * Two overloads: one takes only a position, the other also names the window index.
     */
    fun seekTo(positionMs: Long)
    /**
     * Nullable, so callers may pass null. What null does is left to the implementation.
     */
    fun setSeekParameters(seekParams: SeekParameters?)
    fun seekTo(windowIndex: Int, positionMs: Long)

    fun release()

    /**
     * Formats and track selections are nullable, so callers must handle their absence.
     */
    fun getAudioFormat(): Format?
    fun getBufferedPosition(): Long
    fun getCurrentPosition(): Long
    fun getCurrentTimeline(): Timeline
    fun getCurrentTrackSelections(): TrackSelectionArray?
    fun getDuration(): Long
    fun getPlayWhenReady(): Boolean
    fun getPlaybackLooper(): Looper
    fun getPlaybackParameters(): PlaybackParameters
    fun getPlaybackState(): Int
    /**
     * Renderers are addressed by index; valid indices run from 0 until getRendererCount().
     */
    fun getRendererCount(): Int
    fun getRendererType(index: Int): Int
    fun getVideoFormat(): Format?

    fun isCurrentWindowLive(): Boolean

    fun setVolume(volume: Float)

    /**
     * The surface may be null, while the holder variant requires a non-null holder.
     */
    fun setVideoSurface(surface: Surface?)
    fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder)
}
