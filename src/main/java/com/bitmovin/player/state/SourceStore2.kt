/*
 * Keeps the state of one player source in separate holders and routes each incoming action to the
 * holder it concerns. Callers read the states through the ReadOnlyState properties, and only
 * dispatch writes to them, by turning a property back into a mutable state and updating its value.
 * Period-keyed maps, such as video qualities, manifest subtitles, available audio and selected
 * audio, grow by merging one period's entry at a time. Lists, single values and buffer ranges are
 * replaced outright. Local selections and their remote counterparts live in separate properties,
 * so updating one never overwrites the other.
 */
package com.bitmovin.player.state

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.audio.AudioSelection
import com.bitmovin.player.buffer.BufferTimeRange
import com.bitmovin.player.loading.CombinedPeriodId
import com.bitmovin.player.loading.SourceIdentifier
import com.bitmovin.player.quality.AUTO
import com.bitmovin.player.time.WindowInformation
import com.bitmovin.player.video.AUTO_QUALITY

/**
 * Holds the state of the source with [sourceId] as one [ReadOnlyState] per state variable.
 *
 * Each [PlayerAction] passed to [dispatch] updates exactly one of these states.
 */
internal class SourceStore2(
    sourceId: String,
    val loadingState: ReadOnlyState<LoadingState> = MutableStateImpl(LoadingState.Unloaded),
    val windowInformation: ReadOnlyState<WindowInformation?> = MutableStateImpl(null),
    val remoteDuration: ReadOnlyState<Double?> = MutableStateImpl(null),
    val activePeriodId: ReadOnlyState<SourceIdentifier?> = MutableStateImpl(null),
    val availableVideoQualities: ReadOnlyState<Map<CombinedPeriodId, List<VideoQuality>>> = MutableStateImpl(emptyMap()),
    val sideLoadedSubtitleTracks: ReadOnlyState<List<SubtitleTrack>> = MutableStateImpl(emptyList()),
    val manifestSubtitleTracks: ReadOnlyState<Map<CombinedPeriodId, List<SubtitleTrack>>> = MutableStateImpl(emptyMap()),
    val denylistedSubtitleTracks: ReadOnlyState<Set<SubtitleTrack>> = MutableStateImpl(emptySet()),
    val remoteSubtitleTracks: ReadOnlyState<List<SubtitleTrack>> = MutableStateImpl(emptyList()),
    val availableAudio: ReadOnlyState<Map<CombinedPeriodId, Map<AudioTrack, List<AudioQuality>>>> = MutableStateImpl(emptyMap()),
    val remoteAudioTracks: ReadOnlyState<List<AudioTrack>> = MutableStateImpl(emptyList()),
    val preferredAudioTrack: ReadOnlyState<AudioTrack?> = MutableStateImpl(null),
    val preferredAudioQuality: ReadOnlyState<AudioQuality?> = MutableStateImpl(AUTO),
    val selectedAudio: ReadOnlyState<Map<CombinedPeriodId, AudioSelection?>> = MutableStateImpl(emptyMap()),
    val remoteSelectedAudioTrack: ReadOnlyState<AudioTrack?> = MutableStateImpl(null),
    val selectedSubtitleTrack: ReadOnlyState<SubtitleTrack?> = MutableStateImpl(null),
    val remoteSelectedSubtitleTrack: ReadOnlyState<SubtitleTrack?> = MutableStateImpl(null),
    val videoDownloadQuality: ReadOnlyState<VideoQuality?> = MutableStateImpl(null),
    val audioDownloadQuality: ReadOnlyState<AudioQuality?> = MutableStateImpl(null),
    val bufferedVideoRange: ReadOnlyState<BufferTimeRange> = MutableStateImpl(BufferTimeRange(null, null)),
    val bufferedAudioRange: ReadOnlyState<BufferTimeRange> = MutableStateImpl(BufferTimeRange(null, null)),
    val selectedVideoQuality: ReadOnlyState<VideoQuality> = MutableStateImpl(AUTO_QUALITY),
) : SourceId<PlayerAction>(sourceId) {

    // A call with only a source id resolves here. It supplies a fresh Unloaded loading state, and
    // every other state takes its default. Defaults are evaluated on each call, so every store
    // gets its own new state instances.
    constructor(sourceId: String) : this(sourceId, MutableStateImpl(LoadingState.Unloaded))

    // Reads nothing but the current value of the one state it updates. Actions of a type not
    // listed below leave every state unchanged.
    override fun dispatch(action: PlayerAction) {
        when (action) {
            is PlayerAction.SourceLoadingStateAction -> loadingState.asMutableState().update { action.state }
            is PlayerAction.WindowInformationAction -> windowInformation.asMutableState().update { action.info }
            is PlayerAction.RemoteDurationAction -> remoteDuration.asMutableState().update { action.duration }
            is PlayerAction.ActivePeriodIdAction -> activePeriodId.asMutableState().update { action.id }
            is PlayerAction.AvailableVideoQualitiesAction -> {
                // The plus on a map keeps other periods and replaces only the entry for action.id.
                // For example, {A to [q1]} merged with (B, [q2]) gives {A to [q1], B to [q2]}, and
                // a later (A, []) empties A's list. No branch here removes a period key.
                availableVideoQualities.asMutableState().update { it + (action.id to action.videoQualities) }
            }
            is PlayerAction.SideLoadedSubtitleTracksAction -> {
                // Replaces the whole list instead of merging, so an empty list clears every
                // side-loaded track.
                sideLoadedSubtitleTracks.asMutableState().update { action.subtitleTracks }
            }
            is PlayerAction.ManifestSubtitleTracksAction -> {
                // Merges per period in the same way as the video qualities: the same id
                // overwrites, and other periods stay.
                manifestSubtitleTracks.asMutableState().update { it + (action.id to action.subtitleTracks) }
            }
            is PlayerAction.DenylistedSubtitleTracksAction -> {
                // Adds one track to the set. An equal track that is already present leaves the set
                // unchanged, and no branch here ever shrinks the set.
                denylistedSubtitleTracks.asMutableState().update { it + action.subtitleTrack }
            }
            is PlayerAction.RemoteSubtitleTracksAction -> {
                remoteSubtitleTracks.asMutableState().update { action.subtitleTracks }
            }
            is PlayerAction.AvailableAudioAction -> {
                // The track-to-qualities map for a period is swapped as a whole, not merged track
                // by track.
                availableAudio.asMutableState().update { it + (action.id to action.availableAudio) }
            }
            is PlayerAction.RemoteAudioTracksAction -> {
                remoteAudioTracks.asMutableState().update { action.audioTracks }
            }
            is PlayerAction.PreferredAudioTrackAction -> {
                preferredAudioTrack.asMutableState().update { action.preferredAudioTrack }
            }
            is PlayerAction.PreferredAudioQualityAction -> {
                preferredAudioQuality.asMutableState().update { action.preferredAudioQuality }
            }
            is PlayerAction.SelectedAudioAction -> {
                // Without an audio track there is no selection for this period
                val selection = action.audioTrack?.let { audioTrack ->
                    AudioSelection(
                        audioTrack = audioTrack,
                        audioQuality = action.audioQuality,
                        isExternalTrack = action.isExternalTrack,
                    )
                }
                // A null selection is still stored under action.id. The key then exists with a
                // null value, which containsKey tells apart from a period that was never reported,
                // although get returns null for both.
                selectedAudio.asMutableState().update { it + (action.id to selection) }
            }
            is PlayerAction.AudioTrackChangedEvent -> {
                // This event writes the remote selected audio track, not the per-period
                // selectedAudio map.
                remoteSelectedAudioTrack.asMutableState().update { action.audioTrack }
            }
            is PlayerAction.SelectedVideoQualityAction -> {
                // This state is non-null and starts at AUTO_QUALITY, so an action can only swap in
                // another quality and cannot clear it.
                selectedVideoQuality.asMutableState().update { action.videoQuality }
            }
            is PlayerAction.SelectedSubtitleTrackAction -> {
                // Holds the local subtitle choice, which is separate from the remote choice
                // updated below.
                selectedSubtitleTrack.asMutableState().update { action.subtitleTrack }
            }
            is PlayerAction.RemoteSelectedSubtitleTrackAction -> {
                remoteSelectedSubtitleTrack.asMutableState().update { action.subtitleTrack }
            }
            is PlayerAction.BufferedAudioRangeAction -> {
                // Replaces the audio range, which starts as a range with null bounds.
                bufferedAudioRange.asMutableState().update { action.range }
            }
            is PlayerAction.BufferedVideoRangeAction -> {
                bufferedVideoRange.asMutableState().update { action.range }
            }
            is PlayerAction.VideoDownloadQualityAction -> {
                // Download qualities start as null, and each action replaces the value directly.
                videoDownloadQuality.asMutableState().update { action.videoQuality }
            }
            is PlayerAction.AudioDownloadQualityAction -> {
                audioDownloadQuality.asMutableState().update { action.audioQuality }
            }
        }
    }
}
