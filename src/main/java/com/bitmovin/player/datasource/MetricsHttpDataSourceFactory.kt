/*
 * Wraps each HTTP data source from baseFactory in a MetricsHttpDataSource that is tagged with the
 * request type and reports to metricCallback, which may be null.
 */
package com.bitmovin.player.datasource

import com.bitmovin.player.api.network.HttpRequestType
import com.google.android.exoplayer2.upstream.HttpDataSource

internal class MetricsHttpDataSourceFactory(
    private val requestType: HttpRequestType,
    private val baseFactory: HttpDataSource.Factory,
    private val metricCallback: MetricsHttpDataSource.Listener?
) : HttpDataSource.Factory, HttpRequestDataSourceFactory {
    override fun createRequestDataSource(httpRequestType: HttpRequestType): HttpDataSource {
        // A base that is an HttpRequestDataSourceFactory receives the request type, so inner
        // wrappers agree with the metrics tag; other bases use createDataSource().
        val httpDataSource =
            (if (baseFactory is HttpRequestDataSourceFactory) baseFactory.createRequestDataSource(httpRequestType)
            else baseFactory.createDataSource())

        return MetricsHttpDataSource(
            httpRequestType = httpRequestType,
            dataSource = httpDataSource,
            metricCallback = metricCallback,
        )
    }

    /**
     * Without an explicit type, the constructor's requestType is used.
     */
    override fun createDataSource(): HttpDataSource = createRequestDataSource(requestType)

    override fun setDefaultRequestProperties(defaultRequestProperties: MutableMap<String, String>) =
        baseFactory.setDefaultRequestProperties(defaultRequestProperties)

}
