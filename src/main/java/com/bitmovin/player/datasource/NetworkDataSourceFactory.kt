package com.bitmovin.player.datasource

import com.bitmovin.player.api.network.HttpRequestType
import com.google.android.exoplayer2.upstream.DataSource

/**
 * An extension of the base data source factory with optional logic when creating a data source for a specific request
 * type.
 */
internal interface NetworkDataSourceFactory : DataSource.Factory {
    /**
     * Lets callers pass the request type; createDataSource has no type to pass.
     */
    fun createRequestDataSource(httpRequestType: HttpRequestType): DataSource

    override fun createDataSource(): DataSource
}
