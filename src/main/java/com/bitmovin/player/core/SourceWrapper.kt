/*
 * Exposes one media source's tracks, qualities, timing and loading state to callers by reading
 * through an optional SourceBundle that setCallback attaches and reset detaches. With no bundle,
 * most getters fall back to empty lists, null, -1.0, Unloaded or a zero range, while the DRM,
 * media-source, track-id and diagnostics accessors go through reject(). Many members branch on the
 * player store's remote connection: while casting they read remote track state, or refuse fixed
 * quality selection with a warning event. Events and warnings go through the constructor's
 * emitter, so subscriptions survive detaching.
 */
package com.bitmovin.player.core

import com.bitmovin.player.api.TimeRange
import com.bitmovin.player.api.buffer.BufferLevel
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.audio.TrackIdMapper
import com.bitmovin.player.audio2.AudioQualityProvider
import com.bitmovin.player.casting.ConnectionState
import com.bitmovin.player.casting.isCasting
import com.bitmovin.player.diagnostics.SourceEventEmitter
import com.bitmovin.player.di.DrmMediaSourceCreator
import com.bitmovin.player.events.EventSource
import com.bitmovin.player.loading.DrmSessionManagerProvider
import com.bitmovin.player.metadata.MetadataHolder
import com.bitmovin.player.quality.PlaybackQualityProvider
import com.bitmovin.player.scope.EventSchedule
import com.bitmovin.player.scope.toSecondsDouble
import com.bitmovin.player.selection.toAudioQuality
import com.bitmovin.player.state.PlayerAction
import com.bitmovin.player.state.getActiveAvailableAudioQualities
import com.bitmovin.player.state.getActiveAvailableAudioTracks
import com.bitmovin.player.state.getActiveAvailableSubtitleTracks
import com.bitmovin.player.state.getActiveAvailableVideoQualities
import com.bitmovin.player.state.getActiveSelectedAudio
import com.bitmovin.player.state.getLocalDuration
import com.bitmovin.player.time.isLive
import kotlin.reflect.KClass

/**
 * Can be still alive, even if its SourceBundle is not.
 */
internal class SourceWrapper(
    override val id: String,
    override val config: SourceConfig,
    private val eventEmitter: EventSource
) : PlayerSource {

    /**
     * Null means not attached; it is the only mutable state, and every bundle-backed member
     * re-reads it on each call.
     */
    private var sourceBundle: SourceBundle? = null

    /**
     * Unlike the tolerant getters below, this one and the next three need an attached bundle and
     * otherwise defer to reject().
     */
    override val trackIdMapper: TrackIdMapper
        get() = (sourceBundle ?: reject()).audioTrackIdStorage

    override val drmSessionManagerProvider: DrmSessionManagerProvider
        get() = (sourceBundle ?: reject()).drmSessionManagerProvider

    override val mediaSourceCreator: DrmMediaSourceCreator
        get() = (sourceBundle ?: reject()).mediaSourceFactory

    override val eventBus: EventSource
        get() = eventEmitter

    override val playbackObservable: EventSchedule<MetadataHolder>?
        get() = sourceBundle?.metadataSchedule

    override val sourceInfo: SourceEventEmitter
        get() = (sourceBundle ?: reject()).deficiencyService

    /**
     * Each read while casting emits a FeatureContextuallyUnsupported warning before returning an
     * empty list; the video-quality and selected-quality getters do the same.
     */
    override val availableAudioQualities: List<AudioQuality>
        get() = when {
            isCasting() -> {
                warnUnsupported("Selecting fixed audio qualities is not supported while casting")
                emptyList()
            }
            else -> sourceBundle?.store?.state?.getActiveAvailableAudioQualities() ?: emptyList()
        }

    override val availableAudioTracks: List<AudioTrack>
        get() = if (isCasting()) {
            // While casting, tracks come from the remote state rather than from the active local
            // ones.
            sourceBundle?.store?.state?.remoteAudioTracks?.value ?: emptyList()
        } else {
            sourceBundle?.store?.state?.getActiveAvailableAudioTracks() ?: emptyList()
        }

    override val availableSubtitleTracks: List<SubtitleTrack>
        get() = if (isCasting()) {
            sourceBundle?.store?.state?.remoteSubtitleTracks?.value ?: emptyList()
        } else {
            // Forced subtitle tracks are dropped from the list, matching selectedSubtitleTrack,
            // which hides a forced selection.
            sourceBundle?.store?.state?.getActiveAvailableSubtitleTracks()?.filterNot { it.isForced } ?: emptyList()
        }

    override val availableVideoQualities: List<VideoQuality>
        get() = when {
            isCasting() -> {
                warnUnsupported("Selecting fixed video qualities is not supported while casting")
                emptyList()
            }
            else -> sourceBundle?.store?.state?.getActiveAvailableVideoQualities() ?: emptyList()
        }

    /**
     * Remote duration is used only when the remote connection is exactly Connected and this source
     * is the active one. The elvis covers both branches, so a missing bundle or a null value gives
     * -1.0; for example, a detached wrapper reports -1.0.
     */
    override val duration: Double
        get() {
            val state = sourceBundle?.store?.state
            return if (isConnected() && isActive) {
                state?.remoteDuration?.value
            } else {
                state?.getLocalDuration()
            } ?: -1.0
        }

    override val loadingState: LoadingState
        get() = sourceBundle?.store?.state?.loadingState?.value ?: LoadingState.Unloaded

    override val seekableRange: TimeRange
        get() = computeSeekableRange()

    override val selectedAudioQuality: AudioQuality?
        get() = when {
            isCasting() -> {
                warnUnsupported("Selecting fixed audio qualities is not supported while casting")
                // While casting, the warning is followed by the AUTO quality rather than null.
                AudioQualityProvider.AUTO
            }

            else -> sourceBundle?.store?.state?.getActiveSelectedAudio()?.toAudioQuality()
        }

    override val selectedAudioTrack: AudioTrack?
        get() {
            // Returns null when detached, before checking casting state.
            val bundle = sourceBundle ?: return null

            return if (isCasting()) {
                bundle.store.state.remoteSelectedAudioTrack.value
            } else {
                bundle.store.state.getActiveSelectedAudio()?.track
            }
        }

    override val selectedSubtitleTrack: SubtitleTrack?
        get() {
            val bundle = sourceBundle ?: return null

            return if (isCasting()) {
                bundle.store.state.remoteSelectedSubtitleTrack.value
            } else {
                // A forced subtitle selection is reported as no selection.
                bundle.store.state.selectedSubtitleTrack.value
                    ?.takeUnless { it.isForced }
            }
        }

    override val selectedVideoQuality: VideoQuality?
        get() = when {
            isCasting() -> {
                warnUnsupported("Selecting fixed video qualities is not supported while casting")
                // While casting, the warning is followed by the AUTO video quality instead of the
                // stored selection.
                PlaybackQualityProvider.AUTO_QUALITY
            }
            else -> sourceBundle?.store?.state?.selectedVideoQuality?.value
        }

    override fun getThumbnail(time: Double): Thumbnail? = sourceBundle?.thumbnailService?.getThumbnail(time)

    override fun getBufferLevel(type: BufferType, media: MediaType): BufferLevel {
        // With no bundle, an empty BufferLevel is built for the requested type and media, so
        // callers always get a value.
        return sourceBundle?.bufferLevelProvider?.getLevel(type, media) ?: BufferLevel(media = media, type = type)
    }

    /**
     * Live windows and missing window information both give 0..0; only non-live windows expose
     * their length. For example, a 120 s window yields TimeRange(0.0, 120.0).
     */
    private fun computeSeekableRange(): TimeRange {
        val windowInformation = sourceBundle?.store?.state?.windowInformation?.value
        return if (windowInformation != null) {
            if (windowInformation.isLive()) {
                TimeRange(0.0, 0.0)
            } else {
                TimeRange(0.0, windowInformation.duration.toSecondsDouble())
            }
        } else {
            TimeRange(0.0, 0.0)
        }
    }

    /**
     * Only attached [SourceWrapper] might be active. The source id of the playback state decides which
     * [PlayerSource] attached to the player is active.
     */
    override val isActive: Boolean
        get() = sourceBundle?.store?.playbackState?.sourceIds?.value == id

    override val isAttachedToPlayer: Boolean
        get() = sourceBundle != null

    override val isLive: Boolean
        get() = sourceBundle?.store?.state?.windowInformation?.value?.isLive() ?: false

    /**
     * Checks run in order: detached gives a not-attached warning, casting gives an unsupported
     * warning, otherwise removal proceeds.
     */
    override fun removeSubtitleTrack(trackId: String) {
        when {
            !isAttachedToPlayer -> warnNotAttached("removeSubtitleTrack")
            isCasting() -> warnUnsupported("Removing subtitle tracks is not supported while casting")
            else -> {
                val store = sourceBundle?.store
                val state = store?.state ?: return
                // An unknown track id or a missing state ends the call without any warning or
                // dispatch.
                val trackToDelete = state.getActiveAvailableSubtitleTracks()?.firstOrNull { it.id == trackId }
                    ?: return
                val isSelectedTrack = sourceBundle?.store?.state?.selectedSubtitleTrack?.value?.id == trackId
                // When the track being removed is the selected one, it is deselected before the
                // removal action is dispatched.
                if (isSelectedTrack) {
                    sourceBundle?.mediaTrackSelector?.setSubtitleTrack(null)
                }
                // The action carries this source's id together with the matched track object.
                sourceBundle?.store?.dispatch(PlayerAction.RemoveSubtitleTrack(id, trackToDelete))
            }
        }
    }

    override fun setAudioQuality(qualityId: String) {
        when {
            !isAttachedToPlayer -> warnNotAttached("setAudioQuality")
            isCasting() -> warnUnsupported("Selecting fixed audio qualities is not supported while casting")
            else -> sourceBundle?.mediaTrackSelector?.setAudioQuality(qualityId)
        }
    }

    /**
     * No casting check here or in setSubtitleTrack, so track changes are forwarded to the selector
     * even while casting.
     */
    override fun setAudioTrack(trackId: String) {
        when {
            !isAttachedToPlayer -> warnNotAttached("setAudioTrack")
            else -> sourceBundle?.mediaTrackSelector?.setAudioTrack(trackId)
        }
    }

    override fun setSubtitleTrack(trackId: String?) {
        when {
            !isAttachedToPlayer -> warnNotAttached("setSubtitleTrack")
            else -> sourceBundle?.mediaTrackSelector?.setSubtitleTrack(trackId)
        }
    }

    override fun setVideoQuality(qualityId: String) {
        when {
            !isAttachedToPlayer -> warnNotAttached("setVideoQuality")
            isCasting() -> warnUnsupported("Selecting fixed video qualities is not supported while casting")
            else -> sourceBundle?.mediaTrackSelector?.setVideoQuality(qualityId)
        }
    }

    /**
     * Replaces any earlier bundle; from now on isAttachedToPlayer is true and the getters read
     * this bundle.
     */
    override fun setCallback(sourceBundle: SourceBundle) {
        this.sourceBundle = sourceBundle
    }

    override fun reset() {
        // Detaching makes the getters fall back to their defaults and the setters emit
        // not-attached warnings.
        sourceBundle = null
    }

    /**
     * Registers a one-time listener through the emitter's once.
     */
    override fun <E : SourceEvent> next(eventClass: KClass<E>, action: (E) -> Unit) = eventBus.once(eventClass, action)

    override fun <E : SourceEvent> off(action: (E) -> Unit) {
        eventBus.off(action)
    }

    override fun <E : SourceEvent> off(eventClass: KClass<E>, action: (E) -> Unit) = eventBus.off(eventClass, action)

    override fun <E : SourceEvent> on(eventClass: KClass<E>, action: (E) -> Unit) = eventBus.on(eventClass, action)

    /**
     * Both helpers are false when detached; isConnected needs exactly Connected, whereas isCasting
     * defers to ConnectionState.isCasting().
     */
    private fun isConnected(): Boolean =
        sourceBundle?.store?.playerStore?.remoteConnection?.value == ConnectionState.Connected

    private fun isCasting(): Boolean =
        sourceBundle?.store?.playerStore?.remoteConnection?.value?.isCasting() == true

    private fun warnNotAttached(apiCall: String) {
        // The API name is formatted into the message, e.g. "setAudioTrack" gives "Source is not
        // attached, therefore setAudioTrack has no effect".
        eventBus.emit(SourceEvent.Warning(SourceWarningCode.IncorrectApiUsage,
                String.format("Source is not attached, therefore %s has no effect", apiCall)))
    }

    private fun warnUnsupported(message: String) {
        eventBus.emit(SourceEvent.Warning(SourceWarningCode.FeatureContextuallyUnsupported, message))
    }
}
