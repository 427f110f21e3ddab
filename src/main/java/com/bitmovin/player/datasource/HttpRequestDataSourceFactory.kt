package com.bitmovin.player.datasource

import com.bitmovin.player.api.network.HttpRequestType
import com.google.android.exoplayer2.upstream.HttpDataSource

internal interface HttpRequestDataSourceFactory : HttpDataSource.Factory {
    /**
     * Like createDataSource but with an explicit request type, which wrapping factories forward to
     * a wrapped factory of this kind.
     */
    fun createRequestDataSource(httpRequestType: HttpRequestType): HttpDataSource

    /**
     * This function delegates its call to [createRequestDataSource]
     * with [requestType] corresponding to the object implementing this interface
     */
    override fun createDataSource(): HttpDataSource

    override fun setDefaultRequestProperties(defaultRequestProperties: MutableMap<String, String>)
        : HttpDataSource.Factory
}
