package com.bitmovin.player.dash2

import com.bitmovin.player.datasource.NetworkDataSourceFactory
import com.bitmovin.player.loading.toHttpRequestType
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor
import com.google.android.exoplayer2.source.chunk.ChunkExtractor
import com.google.android.exoplayer2.source.dash.BaseUrlExclusionList
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.dash.PlayerEmsgHandler
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.LoaderErrorThrower
import com.google.android.exoplayer2.upstream.TransferListener

/**
 * A [DefaultDashChunkSource] whose factory creates the data source per track type
 * when a [NetworkDataSourceFactory] is used.
 */
internal class DashChunkSource : DefaultDashChunkSource {

    /**
     * Builds one DashChunkSource per call. With the default maxSegmentsPerLoad of 1, each request
     * loads a single segment. Segments are extracted with the bundled extractor unless another
     * factory is passed in.
     */
    class ChunkSourceFactoryConfig(
        private val dataSourceFactory: DataSource.Factory,
        private val chunkExtractorFactory: ChunkExtractor.Factory = BundledChunkExtractor.FACTORY,
        private val maxSegmentsPerLoad: Int = 1,
    ) : com.bitmovin.player.dash2.DashChunkSource.Factory {

        /**
         * The parameter list is fixed by the Factory interface, so it cannot be grouped or
         * shortened here.
         */
        @Suppress("LongParameterList")
        override fun createDashChunkSource(
            manifestLoaderErrorThrower: LoaderErrorThrower,
            manifest: DashManifest,
            baseUrlExclusionList: BaseUrlExclusionList,
            periodIndex: Int,
            adaptationSetIndices: IntArray,
            trackSelection: ExoTrackSelection,
            trackType: Int,
            elapsedRealtimeOffsetMs: Long,
            enableEventMessageTrack: Boolean,
            closedCaptionFormats: List<Format>,
            playerEmsgHandler: PlayerEmsgHandler.PlayerTrackEmsgHandler?,
            transferListener: TransferListener?,
            playerId: PlayerId,
        ): com.bitmovin.player.dash2.DashChunkSource {
            // Each chunk source gets its own new data source. A NetworkDataSourceFactory receives
            // the track type, mapped to a request type, so it can build a data source for this
            // kind of track. Any other factory builds a plain data source without track
            // information.
            val dataSource = when (dataSourceFactory) {
                is NetworkDataSourceFactory -> dataSourceFactory.createRequestDataSource(
                    trackType.toHttpRequestType(),
                )
                else -> dataSourceFactory.createDataSource()
            }

            // The listener is attached before the chunk source exists, so every load made through
            // this data source is reported. When it is null, transfers are not reported.
            transferListener?.let {
                dataSource.addTransferListener(it)
            }

            // The constructor orders its arguments differently from the factory method: dataSource
            // and maxSegmentsPerLoad sit between trackType and elapsedRealtimeOffsetMs. Keep this
            // order in line with the constructor. playerEmsgHandler is passed as
            // playerTrackEmsgHandler.
            return DashChunkSource(
                chunkExtractorFactory,
                manifestLoaderErrorThrower,
                manifest,
                baseUrlExclusionList,
                periodIndex,
                adaptationSetIndices,
                trackSelection,
                trackType,
                dataSource,
                elapsedRealtimeOffsetMs,
                maxSegmentsPerLoad,
                enableEventMessageTrack,
                closedCaptionFormats,
                playerEmsgHandler,
                playerId,
            )
        }
    }

    /**
     * Constructs a chunk source for a dash manifest.
     *
     * @param chunkExtractorFactory A [ChunkExtractor.Factory] to create
     * extractors for video/audio chunks.
     * @param manifestLoaderErrorThrower Throws errors affecting loading of manifests.
     * @param manifest The initial manifest.
     * @param baseUrlExclusionList A [BaseUrlExclusionList] to handle failovers in base URLs.
     * @param periodIndex The initial period index within the current manifest.
     * @param adaptationSetIndices The indices of the adaptation sets of interest.
     * @param trackSelection The initial track selection.
     * @param trackType The type of the tracks in the selection.
     * @param dataSource A [DataSource] suitable for loading the media data.
     * @param elapsedRealtimeOffsetMs An estimate of the offset between server-side unix time
     *     and the local elapsed time, in milliseconds.
     * @param maxSegmentsPerLoad The maximum number of segments to combine into a single request.
     * @param enableEventMessageTrack Whether to output an event message track.
     * @param closedCaptionFormats The [Formats][Format] of closed caption tracks to be output
     *     with the manifest.
     * @param playerTrackEmsgHandler The [PlayerEmsgHandler.PlayerTrackEmsgHandler] to use to handle event
     *     messages from the manifest, or null.
     * @param playerId The id of the player.
     */
    @Suppress("LongParameterList")
    constructor(
        chunkExtractorFactory: ChunkExtractor.Factory,
        manifestLoaderErrorThrower: LoaderErrorThrower,
        manifest: DashManifest,
        baseUrlExclusionList: BaseUrlExclusionList,
        periodIndex: Int,
        adaptationSetIndices: IntArray,
        trackSelection: ExoTrackSelection,
        trackType: Int,
        dataSource: DataSource,
        elapsedRealtimeOffsetMs: Long,
        maxSegmentsPerLoad: Int,
        enableEventMessageTrack: Boolean,
        closedCaptionFormats: List<Format>,
        playerTrackEmsgHandler: PlayerEmsgHandler.PlayerTrackEmsgHandler?,
        playerId: PlayerId,
    ) : super(
        chunkExtractorFactory,
        manifestLoaderErrorThrower,
        manifest,
        baseUrlExclusionList,
        periodIndex,
        adaptationSetIndices,
        trackSelection,
        trackType,
        dataSource,
        elapsedRealtimeOffsetMs,
        maxSegmentsPerLoad,
        enableEventMessageTrack,
        closedCaptionFormats,
        playerTrackEmsgHandler,
        playerId,
    )
}
