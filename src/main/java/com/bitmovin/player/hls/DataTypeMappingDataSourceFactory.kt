package com.bitmovin.player.hls

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory
import com.google.android.exoplayer2.upstream.DataSource

class DataTypeMappingDataSourceFactory(
    @C.DataType
    private val mediaDataTypeMapping: Int,
    private val hlsDataSourceFactory: HlsDataSourceFactory
) : HlsDataSourceFactory {
    // Media requests use the mapped data type, all other requests keep their own.
    override fun createDataSource(dataType: Int): DataSource =
        when (dataType) {
            // For example, a wrapper built with CUSTOM_BASE + 2 sends its segment requests with
            // that type. DRM and other request types pass through unchanged.
            C.DATA_TYPE_MEDIA -> mediaDataTypeMapping
            else -> dataType
        }.let { hlsDataSourceFactory.createDataSource(it) }
}
