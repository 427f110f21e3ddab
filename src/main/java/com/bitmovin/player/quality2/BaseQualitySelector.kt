/*
 * Keeps a list of selectable qualities for one track type in step with the player, and lets
 * callers force one quality or go back to automatic choice. Analytics callbacks drive it: a tracks
 * change rebuilds the list from the matching track group, and an input format change on the
 * playing window becomes the pending quality. setQuality writes track selection overrides into the
 * track selector and moves the current quality at once. Subclasses supply quality creation,
 * labels, change notifications and format filtering; attach registers the callbacks, and dispose
 * removes them and marks the selector released.
 */
package com.bitmovin.player.quality2

import android.os.Handler
import android.util.Pair
import androidx.annotation.VisibleForTesting
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.Quality
import com.bitmovin.player.core.PlayerEnvironment
import com.bitmovin.player.core.PlayerSource
import com.bitmovin.player.core.QualitySelector2
import com.bitmovin.player.core.SourceStore
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.exo.PlayerEngine
import com.bitmovin.player.trackselection.BitmovinAdaptiveTrackSelection.QualitySelector
import com.bitmovin.player.trackselection.BitmovinTrackSelector
import com.bitmovin.player.utils.TrackLabels
import com.bitmovin.player.utils.isEqualTo
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import java.util.Collections
import java.util.UUID

abstract class BaseQualitySelector<out E : Quality>(
    private val trackType: Int,
    private val autoQuality: E,
    protected val eventEmitter: PlayerEventEmitter,
    protected val sourceProvider: SourceStore,
    protected val formatSupport: PlayerEnvironment,
    protected val playerAdapter: PlayerEngine,
    protected val trackSelector: BitmovinTrackSelector,
    protected val trackSelectionFactory: ExoTrackSelection.Factory,
    private val handler: Handler
) : QualitySelector2 {
    /**
     * Replaced by updateQualities and cleared by reset; findQuality searches it, so setQuality and
     * trackFilter ignore any id that is not in it.
     */
    protected var qualities: MutableList<@UnsafeVariance E> = mutableListOf()
    @JvmField
    protected var selectedFormat: Format? = null
    protected var trackGroup: TrackGroup? = null
    /**
     * Starts as autoQuality and returns to it on reset; it changes only through setQuality.
     */
    protected var currentQuality: @UnsafeVariance E = autoQuality
    /**
     * Null until a format has been selected; set together with selectedFormat in selectFormat.
     */
    protected var pendingQuality: @UnsafeVariance E? = null
    /**
     * Returns a track index inside group, or C.INDEX_UNSET to leave the choice alone. The filter
     * gives INDEX_UNSET after dispose, while selection is disabled, or when the track at
     * trackIndex has no known quality. Otherwise, if getFormatLabel maps the track's value to a
     * different string, the index of the track in the same group holding that string is returned.
     * For example, a result "b" found at index 2 gives 2, and a string found nowhere gives
     * INDEX_UNSET.
     */
    protected var trackFilter = QualitySelector { group, _, trackIndex ->
        if (released) {
            return@QualitySelector C.INDEX_UNSET
        }

        if (!isSelectionEnabled()) {
            return@QualitySelector C.INDEX_UNSET
        }
        val format = group.c(trackIndex)
        findQuality(format.h) ?: return@QualitySelector C.INDEX_UNSET

        val currentId = getFormatLabel(format.h)
        if (currentId != null && currentId != format.h) {
            return@QualitySelector group.indexOfId(currentId)
        }
        return@QualitySelector C.INDEX_UNSET
    }
    /**
     * Set only by dispose and never cleared, so a disposed selector stays inert even after attach.
     */
    private var released = false

    /**
     * Held in a field so that dispose can pass the same instance to off.
     */
    private val transitionListener = EventListener<PlayerEvent.PlaylistTransition> {
        onPlaylistTransition(it)
    }

    private val analyticsListener = object : AnalyticsListener {
        override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {
            // Picks the first group whose type equals trackType and that passes it.g(); when there
            // is none, the result is null.
            val group = tracks.b().firstNotNullOfOrNull {
                if (it.e() == trackType && it.g()) {
                    it.b()
                } else {
                    null
                }
            }
            // Rebuilding only when the group differs avoids churn on repeated tracks events, while
            // a null group still empties the list through updateQualities.
            if (!group.isEqualTo(trackGroup)) {
                trackGroup = group
                updateQualities(group)
            }
        }

        override fun onAudioInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?
        ) {
            // Each format callback serves only its own track type, and it does nothing after
            // dispose.
            if (trackType == C.TRACK_TYPE_AUDIO && !released) {
                onFormatChanged(eventTime, format)
            }
        }

        override fun onVideoInputFormatChanged(
            eventTime: AnalyticsListener.EventTime,
            format: Format,
            decoderReuseEvaluation: DecoderReuseEvaluation?
        ) {
            if (trackType == C.TRACK_TYPE_VIDEO && !released) {
                onFormatChanged(eventTime, format)
            }
        }
    }

    /**
     * Runs inside the base constructor, so overrides of reset or init run before subclass
     * properties are initialized.
     */
    init {
        reset()
        init()
    }

    open fun init() { /* no-op */ }

    /**
     * A null id is ignored. "auto" clears the overrides, and any other id must name a known
     * quality that differs from the current one and a track in the mapped track info; otherwise
     * nothing changes.
     */
    open fun setQuality(id: String?) {
        if (id == null) {
            return
        }

        // The check comes before findQuality, so auto works even while qualities is empty.
        if (id.equals("auto", ignoreCase = true)) {
            val selectionParameters = trackSelector.parameters
            val parametersBuilder = selectionParameters.a()

            // Replace the overrides of all track groups of our track type with empty ones,
            // so that no quality is forced for them anymore.
            selectionParameters.F.values().d().forEach { override ->
                if (override.b() == trackType) {
                    parametersBuilder.H(TrackSelectionOverride(override.h, Collections.emptyList()))
                }
            }

            // Nothing takes effect until the rebuilt parameters are set on trackSelector.
            val parameters = parametersBuilder.A()
            trackSelector.setParameters(parameters)
            // Update the current quality directly to the auto quality.
            updateCurrentQuality(autoQuality)
            return
        }

        val quality = findQuality(id) ?: return

        // Asking again for the current quality leaves the parameters and listeners untouched.
        if (quality.id == currentQuality.id) {
            return
        }

        // Without mapped track info there is no track group to build an override for, so the call
        // does nothing.
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return
        val baseTrack = findTrackForId(mappedTrackInfo, id) ?: return
        val parametersBuilder = trackSelector.parameters.a()
        val parameters = parametersBuilder
            .H(TrackSelectionOverride(
                baseTrack.first,
                listOf(baseTrack.second)
            ))
            .A()

        trackSelector.setParameters(parameters)
        // currentQuality moves at once; pendingQuality follows only when the decoder reports the
        // new input format.
        updateCurrentQuality(quality)
    }

    /**
     * Listeners are removed before state is cleared and released is set last, so trackFilter, the
     * format callbacks and updateTrackGroup do nothing afterwards.
     */
    override fun dispose() {
        playerAdapter.removeAnalyticsListener(analyticsListener)
        eventEmitter.off(transitionListener)
        reset()
        released = true
    }

    /**
     * Registers both listeners and starts from an empty state; it leaves released as it is.
     */
    open fun attach() {
        playerAdapter.addAnalyticsListener(analyticsListener)
        eventEmitter.on(PlayerEvent.PlaylistTransition::class.java, transitionListener)
        reset()
    }

    open fun reset() {
        selectedFormat = null
        trackGroup = null
        currentQuality = autoQuality
        pendingQuality = null
        qualities.clear()
    }

    /**
     * A null group empties the list, but missing mapped track info returns early and keeps the old
     * list. Unsupported tracks go to handleUnsupportedFormat and are left out, so a group of three
     * whose middle track is unsupported yields two qualities in track order.
     */
    open fun updateQualities(group: TrackGroup?) {
        val newQualities = mutableListOf<E>()
        if (group == null) {
            qualities = newQualities
            return
        }

        val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return
        for (index in 0 until group.h) {
            val format = group.c(index)
            if (formatSupport.isUnsupportedTrack(mappedTrackInfo, group, index)) {
                handleUnsupportedFormat(sourceProvider.removeCurrentSource(), format)
            } else {
                newQualities.add(resolveQuality(format))
            }
        }

        qualities = newQualities
    }

    abstract fun getFormatLabel(formatId: String?): String?

    abstract fun applyLabel(quality: @UnsafeVariance E, label: String): @UnsafeVariance E

    abstract fun onCurrentQualityChanged(oldQuality: @UnsafeVariance E?, newQuality: @UnsafeVariance E?)

    abstract fun onPendingQualityChanged(oldQuality: @UnsafeVariance E?, newQuality: @UnsafeVariance E?)

    abstract fun handleUnsupportedFormat(source: PlayerSource?, currentFormat: Format)

    /**
     * The first match wins, so duplicate ids resolve to the earliest entry.
     */
    open fun findQuality(id: String?): @UnsafeVariance E? {
        return qualities.firstOrNull { it.id == id }
    }

    abstract fun getSelectedFormat(): Format?

    abstract fun createQuality(format: Format): @UnsafeVariance E

    abstract fun isSelectionEnabled(): Boolean

    abstract fun isSupportedMimeType(trackMimeType: String?): Boolean

    /**
     * A format equal to selectedFormat is ignored. A null format sets pendingQuality to null, and
     * the old pending value is read before it is overwritten so that the callback gets both.
     */
    open fun selectFormat(format: Format?) {
        if (format.isEqualTo(selectedFormat)) {
            return
        }

        val newQuality = format?.let { resolveQuality(it) }
        val oldQuality = pendingQuality
        selectedFormat = format
        updatePendingQuality(oldQuality, newQuality)
    }

    /**
     * Listeners hear only real changes; setting an equal quality is silent.
     */
    private fun updateCurrentQuality(quality: E) {
        if (currentQuality.isEqualTo(quality)) {
            return
        }

        val oldQuality = currentQuality
        currentQuality = quality
        onCurrentQualityChanged(oldQuality, quality)
    }

    /**
     * Fires on every call; duplicates are already filtered by format in selectFormat.
     */
    private fun updatePendingQuality(oldQuality: E?, newQuality: E?) {
        pendingQuality = newQuality
        onPendingQualityChanged(oldQuality, newQuality)
    }

    /**
     * Does nothing unless some active selection has a supported MIME type. The format is read now
     * but applied in a later handler message, after the current event dispatch.
     */
    private fun onPlaylistTransition(playlistTransition: PlayerEvent.PlaylistTransition) {
        val trackSelections = playerAdapter.currentTrackSelections
        findSelection(trackSelections) ?: return

        updateTrackGroup(trackSelections)

        // Re-apply the currently selected format after the transition.
        val newSelectedFormat = getSelectedFormat()
        handler.post {
            applyFormat(newSelectedFormat)
        }
    }

    private fun onFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format) {
        // Ignore format changes that do not belong to the currently playing window.
        if (eventTime.g != eventTime.c)
            return

        selectFormat(format)
    }

    private fun applyFormat(format: Format?) {
        selectFormat(format)
    }

    /**
     * The label is worked out again from the source config, and applyLabel runs only when it
     * differs; otherwise the object from createQuality is returned as it is.
     */
    open fun resolveQuality(format: Format): E {
        val quality = createQuality(format)

        val source = sourceProvider.removeCurrentSource()
        val label = TrackLabels.getLabel2(source?.config, quality)
        if (!label.isEqualTo(quality.label)) {
            return applyLabel(quality, label)
        }

        return quality
    }

    /**
     * Same rule as onTracksChanged, but the group comes from the active selections; no matching
     * selection clears the list.
     */
    private fun updateTrackGroup(trackSelections: TrackSelectionArray) {
        if (released) {
            return
        }
        val selection = findSelection(trackSelections)
        val trackGroup: TrackGroup? = selection?.trackGroup

        if (!this.trackGroup.isEqualTo(trackGroup)) {
            this.trackGroup = trackGroup
            updateQualities(trackGroup)
        }
    }

    /**
     * Null entries are skipped and array order decides, so the first selection whose format passes
     * isSupportedMimeType wins.
     */
    private fun findSelection(trackSelections: TrackSelectionArray): ExoTrackSelection? {
        for (index in 0 until trackSelections.a) {
            val selection = trackSelections.a(index) as ExoTrackSelection? ?: continue
            val format = selection.selectedFormat
            if (format != null && isSupportedMimeType(format.s)) {
                return selection
            }
        }
        return null
    }

    companion object {
        @JvmStatic
        fun TrackGroup.indexOfId(id: String): Int {
            return (0 until h).find { c(it).h == id } ?: C.INDEX_UNSET
        }

        @JvmStatic
        @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
        fun findTrackForId(mappedTrackInfo: MappingTrackSelector.MappedTrackInfo, id: String): Pair<TrackGroup, Int>? {
            for (rendererIndex in 0 until mappedTrackInfo.d()) {
                val trackGroups = mappedTrackInfo.f(rendererIndex) ?: continue
                for (groupIndex in 0 until trackGroups.h) {
                    val trackGroup = trackGroups.b(groupIndex)
                    val index = trackGroup.indexOfId(id)
                    if (index >= 0) {
                        return Pair(trackGroup, index)
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun generateId(): String {
            return UUID.randomUUID().toString()
        }
    }
}
