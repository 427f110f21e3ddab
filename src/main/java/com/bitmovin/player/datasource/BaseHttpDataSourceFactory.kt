/*
 * Wraps every HTTP data source from baseFactory in a PreprocessingHttpDataSource that carries the
 * request type, networkConfig and warningCallback. When baseFactory is itself an
 * HttpRequestDataSourceFactory, the request type is passed down, so stacked factories all see the
 * same type.
 */
package com.bitmovin.player.datasource

import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.network.NetworkConfig
import com.bitmovin.player.diagnostics.SourceWarningListener
import com.google.android.exoplayer2.upstream.HttpDataSource

internal class BaseHttpDataSourceFactory(
    private val requestType: HttpRequestType,
    private val baseFactory: HttpDataSource.Factory,
    private val networkConfig: NetworkConfig?,
    private val warningCallback: SourceWarningListener
) : HttpDataSource.Factory, HttpRequestDataSourceFactory {
    override fun createRequestDataSource(httpRequestType: HttpRequestType): HttpDataSource {
        // Plain factories cannot take a request type, so they fall back to createDataSource().
        val httpDataSource =
            (if (baseFactory is HttpRequestDataSourceFactory) baseFactory.createRequestDataSource(httpRequestType)
            else baseFactory.createDataSource())

        return PreprocessingHttpDataSource(
            httpRequestType = httpRequestType,
            dataSource = httpDataSource,
            networkConfig = networkConfig,
            warningCallback = warningCallback,
        )
    }

    /**
     * Uses the type fixed at construction.
     */
    override fun createDataSource(): HttpDataSource = createRequestDataSource(requestType)

    /**
     * Forwarded unchanged, and returns whatever baseFactory returns rather than this wrapper.
     */
    override fun setDefaultRequestProperties(defaultRequestProperties: MutableMap<String, String>) =
        baseFactory.setDefaultRequestProperties(defaultRequestProperties)
}
