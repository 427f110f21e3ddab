/*
 * Provides thumbnails for one source from three possible origins: a thumbnail track URL in the
 * source config, thumbnail data in a DASH manifest, or image streams listed in an HLS multivariant
 * playlist. A configured track takes precedence, because once it starts loading hasThumbnailTrack
 * blocks both the DASH lookup and HLS parsing. Configured and HLS thumbnails are parsed in
 * coroutines into the shared thumbnailTimelineStore, while DASH thumbnails are resolved on each
 * getThumbnail call. Player timeline changes drive HLS reparsing, and dispose detaches the
 * listener, cancels pending work and empties the store.
 */
package com.bitmovin.player.thumbnail

import com.bitmovin.player.adscheduling.ImageMediaPlaylistParser
import com.bitmovin.player.adscheduling.ImageStreamResult
import com.bitmovin.player.adscheduling.parseImageStreamInf
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.core.SourceStore
import com.bitmovin.player.dash.DashBaseUrlRetrievalStrategy
import com.bitmovin.player.diagnostics.SourceEventEmitter
import com.bitmovin.player.events.SourceEmitter
import com.bitmovin.player.exo.PlayerEngine
import com.bitmovin.player.exo.getDashManifest
import com.bitmovin.player.exo.getPeriodIndexAtTime
import com.bitmovin.player.exo.getWindowBySourceId
import com.bitmovin.player.providers.WebVttThumbnailTrackParser
import com.bitmovin.player.scope.AttributesParser
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.scope.ScopeProvider
import com.bitmovin.player.state.SourceStore3
import com.bitmovin.player.state.onInitialLoad
import com.bitmovin.player.thumbnail2.DashThumbnailLoader
import com.bitmovin.player.thumbnail2.ThumbnailResult
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.hls.HlsManifest
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class DefaultThumbnailService(
    private val sourceId: String,
    scopeProvider: CoroutineScopeProvider,
    private val store: SourceStore3,
    private val eventEmitter: SourceEmitter,
    private val sourceProvider: SourceStore,
    private val playerConfig: PlayerConfig,
    private val exoPlayer: PlayerEngine,
    private val deviceInformationProvider: ScopeProvider,
    private val deficiencyService: SourceEventEmitter,
    private val thumbnailTimelineStore: ThumbnailTimelineStore,
    private val webVttThumbnailTrackParser: WebVttThumbnailTrackParser,
    private val impThumbnailParser: ImageMediaPlaylistParser,
    private val dashThumbnailTranslator: DashThumbnailLoader,
    private val hlsManifestParser: AttributesParser,
    private val dashBaseUrlRetrievalStrategy: DashBaseUrlRetrievalStrategy,
) : ThumbnailService {

    /**
     * Main-thread scope that owns the initial-load callback and every parsing coroutine, so
     * cancelling it in dispose stops all of them.
     */
    private val scope = scopeProvider.createMainScope()
    /**
     * The coroutine currently filling the store, kept so that a new load can cancel it before
     * clearing the store.
     */
    private var loadJob: Job? = null
    /**
     * Last HLS manifest seen, compared by equality so that repeated timeline events for the same
     * manifest do not reparse the playlist.
     */
    private var hlsManifest: HlsManifest? = null
    /**
     * Set only after a configured track URL starts loading; from then on DASH and HLS thumbnails
     * are ignored.
     */
    private var hasThumbnailTrack = false

    private val isUnloaded: Boolean
        get() = store.state.loadingState.value == LoadingState.Unloaded

    private val playerListener = object : Player.Listener {
        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            updateFromTimeline(timeline)
        }
    }

    /**
     * The listener is added at once, but updateFromTimeline does nothing while the source is
     * unloaded, so the explicit call in the initial-load callback picks up a timeline that arrived
     * earlier.
     */
    init {
        store.state.onInitialLoad(scope) {
            // Runs before the timeline check so hasThumbnailTrack is already set, which keeps HLS
            // image streams from replacing a configured track.
            loadConfiguredThumbnailTrack()
            updateFromTimeline(exoPlayer.getCurrentTimeline())
        }
        exoPlayer.addListener(playerListener)
    }

    private fun loadConfiguredThumbnailTrack() {
        val thumbnailTrack = sourceProvider.getSourceById(sourceId).config.thumbnailTrack
        if (thumbnailTrack != null) {
            // A track without a URL only produces a warning and leaves hasThumbnailTrack false, so
            // manifest-based thumbnails stay available.
            if (thumbnailTrack.url == null) {
                eventEmitter.emit(
                    SourceEvent.Warning(
                        SourceWarningCode.ThumbnailLoadingFailed,
                        "Thumbnail track was provided without an url.",
                    ),
                )
                logger.d("Thumbnail track was provided without an url.")
            } else {
                loadThumbnails(ThumbnailSource.UrlSource(url = thumbnailTrack.url))
                hasThumbnailTrack = true
            }
        }
    }

    /**
     * The listener is removed before the scope is cancelled, so no later timeline event can try to
     * launch work in a dead scope.
     */
    override fun dispose() {
        exoPlayer.removeListener(playerListener)
        scope.cancel()
        thumbnailTimelineStore.clear()
    }

    override fun getThumbnail(time: Double): Thumbnail? {
        // This value serves as the resolution for both the DASH loader and the store lookup.
        val deviceInformationResult = deviceInformationProvider.getScope()
        if (!hasThumbnailTrack) {
            val timeline = exoPlayer.currentTimeline
            val manifest = timeline.getDashManifest(sourceId)

            // When a DASH manifest exists but no period covers the time, null is returned without
            // consulting the store.
            if (manifest != null) {
                val periodIndex = timeline.getPeriodIndexAtTime(
                    timeSeconds = time,
                    sourceId = sourceId,
                )

                if (periodIndex != null) {
                    return when (
                        val result = dashThumbnailTranslator.loadThumbnail(
                            time,
                            deviceInformationResult,
                            manifest,
                            periodIndex,
                            dashBaseUrlRetrievalStrategy::selectBaseUrl,
                        )
                    ) {
                        is ThumbnailResult.Success -> result.thumbnail
                        is ThumbnailResult.Failure -> {
                            // A failed DASH lookup becomes a ThumbnailParsingFailed warning and a
                            // null thumbnail rather than an exception.
                            deficiencyService.emitWarningEvent(
                                SourceEvent.Warning(
                                    SourceWarningCode.ThumbnailParsingFailed,
                                    result.message,
                                ),
                            )
                            null
                        }
                    }
                }
                return null
            }
        }
        // Reached when a configured track exists or the source has no DASH manifest; the store may
        // still be empty while parsing runs.
        return thumbnailTimelineStore.getThumbnail(time, deviceInformationResult)
    }

    private fun updateFromTimeline(timeline: Timeline) {
        // Skipped once a configured track is in use or while the source is unloaded.
        if (!hasThumbnailTrack && !isUnloaded) {
            val window = timeline.getWindowBySourceId(sourceId)
            val manifest = window?.manifest as? HlsManifest
            // A missing window or non-HLS manifest yields null, so consecutive events without an
            // HLS manifest also return here.
            if (hlsManifest == manifest) return
            hlsManifest = manifest

            // Image playlists of live streams are only parsed when enabled in the tweaks config
            when {
                // For a live window with live image parsing off in the tweaks, the method stops
                // here; the manifest was already recorded above, so the same manifest is not
                // checked again.
                window != null && ThumbnailUtils.shouldParseImagePlaylist(
                    window,
                    playerConfig.tweaksConfig,
                ) -> {
                    return
                }
            }

            hlsManifest?.let { loadImageMediaPlaylist(it) }
        }
    }

    private fun loadImageMediaPlaylist(manifest: HlsManifest) {
        scope.launch {
            // Only tags containing EXT-X-IMAGE-STREAM-INF are parsed; each tag that fails emits
            // its own warning and is dropped, so the remaining streams still load.
            val imageStreams = manifest.multivariantPlaylist.tags.filter {
                it.contains("#EXT-X-IMAGE-STREAM-INF")
            }.mapNotNull {
                when (val result = parseImageStreamInf(hlsManifestParser, it)) {
                    is ImageStreamResult.Success -> result.streamInfo
                    is ImageStreamResult.Failure -> {
                        deficiencyService.emitWarningEvent(result.warning)
                        null
                    }
                }
            }
            // An empty stream list still goes through loadThumbnails, which clears the store.
            loadThumbnails(
                ThumbnailSource.ImageSource(
                    imageStreams = imageStreams,
                    baseUri = manifest.multivariantPlaylist.baseUri,
                ),
            )
        }
    }

    private fun loadThumbnails(source: ThumbnailSource) {
        // Cancelling and clearing first matters because addTracks appends; otherwise tracks from
        // an older source would mix with the new ones.
        loadJob?.cancel()
        thumbnailTimelineStore.clear()
        loadJob = scope.launch {
            val thumbnailTracks = when (source) {
                is ThumbnailSource.UrlSource -> webVttThumbnailTrackParser.parse(source)
                is ThumbnailSource.ImageSource -> impThumbnailParser.parse(source)
            }
            thumbnailTimelineStore.addTracks(thumbnailTracks)
        }
    }
}
