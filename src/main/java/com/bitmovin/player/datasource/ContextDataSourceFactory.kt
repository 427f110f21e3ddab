package com.bitmovin.player.datasource

import android.content.Context
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.diagnostics.SourceWarningListener
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.TransferListener

/**
 * A wrapper data source factory that supports network requests and data loaded from inside the application.
 *
 * @param context Any context.
 * @param listener A listener as combined with the [baseFactory].
 * @param baseFactory The base factory for network requests.
 */
internal class ContextDataSourceFactory(
    context: Context,
    private val listener: TransferListener?,
    private val baseFactory: DataSource.Factory
) : NetworkDataSourceFactory {

    /**
     * Network requests go through a UserAgentDataSourceFactory that shares the same listener.
     */
    constructor(
        context: Context,
        userAgent: String?,
        listener: TransferListener?,
        warningCallback: SourceWarningListener
    ) : this(context, listener, UserAgentDataSourceFactory(userAgent, listener, warningCallback))

    /**
     * Holding the application context, not the one passed in, keeps this factory from keeping an
     * activity alive.
     */
    private val appContext: Context = context.applicationContext

    override fun createDataSource() =
        SchemeRouterDataSource(appContext, listener, baseFactory.createDataSource())

    /**
     * The type reaches the base factory only when it is an HttpRequestDataSourceFactory; either
     * way the result is wrapped in SchemeRouterDataSource.
     */
    override fun createRequestDataSource(httpRequestType: HttpRequestType): DataSource =
        SchemeRouterDataSource(
            appContext, listener,
            if (baseFactory is HttpRequestDataSourceFactory) baseFactory.createRequestDataSource(httpRequestType)
            else baseFactory.createDataSource()
        )
}
