/*
 * Creates a DefaultSsChunkSource for one stream element and track selection, choosing the data
 * source by factory type. A NetworkDataSourceFactory yields a data source tagged with the
 * element's request type, and any other factory yields a plain one. The optional transfer listener
 * is attached to that data source before the chunk source is built.
 */
package com.bitmovin.player.smoothstreaming

import com.bitmovin.player.datasource.NetworkDataSourceFactory
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.SsChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.LoaderErrorThrower
import com.google.android.exoplayer2.upstream.TransferListener

internal class SsDataSourceFactory(private val dataSourceFactory: DataSource.Factory) : SsChunkSource.Factory {
    override fun createChunkSource(
        manifestLoaderErrorThrower: LoaderErrorThrower,
        manifest: SsManifest,
        streamElementIndex: Int,
        trackSelection: ExoTrackSelection,
        transferListener: TransferListener?
    ): SsChunkSource {
        // The request type is derived from the stream element's type, so an index outside
        // streamElements throws here.
        val dataSource: DataSource = when (dataSourceFactory) {
            is NetworkDataSourceFactory -> dataSourceFactory.createRequestDataSource(requestType = manifest.getRequestType(streamElementIndex))
            else -> dataSourceFactory.createDataSource()
        }

        // A null listener is skipped, leaving the data source without transfer reporting.
        transferListener?.let { dataSource.addTransferListener(it) }

        return DefaultSsChunkSource(
            manifestLoaderErrorThrower,
            manifest,
            streamElementIndex,
            trackSelection,
            dataSource
        )
    }
}
