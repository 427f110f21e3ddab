/*
 * Creates HLS data sources from a wrapped factory. A NetworkDataSourceFactory gets a request type
 * derived from the data type, so video, audio, subtitle and key requests can be told apart; any
 * other factory creates a plain source and the data type is ignored.
 */
package com.bitmovin.player.hls

import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.datasource.NetworkDataSourceFactory
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory
import com.google.android.exoplayer2.upstream.DataSource

class HttpTypeDataSourceFactory(
    private val dataSourceFactory: DataSource.Factory
) : HlsDataSourceFactory {
    override fun createDataSource(dataType: Int): DataSource =
        dataSourceFactory.let { factory ->
            when (factory) {
                is NetworkDataSourceFactory -> {
                    // Plain DATA_TYPE_MEDIA maps to Unknown; only the custom values from
                    // toMediaDataType yield media request types, e.g. CUSTOM_BASE + 3 gives
                    // MediaSubtitles.
                    val type = when (dataType) {
                        C.DATA_TYPE_UNKNOWN -> HttpRequestType.Unknown
                        C.DATA_TYPE_MEDIA -> HttpRequestType.Unknown
                        C.DATA_TYPE_DRM -> HttpRequestType.KeyHlsAes
                        // Custom media data types produced by toMediaDataType()
                        C.DATA_TYPE_CUSTOM_BASE + 1 -> HttpRequestType.MediaVideo
                        C.DATA_TYPE_CUSTOM_BASE + 2 -> HttpRequestType.MediaAudio
                        C.DATA_TYPE_CUSTOM_BASE + 3 -> HttpRequestType.MediaSubtitles
                        else -> HttpRequestType.Unknown
                    }
                    // Unlisted data types still get a source, typed Unknown.
                    factory.createRequestDataSource(type)
                }
                else -> factory.createDataSource()
            }
        }
}
