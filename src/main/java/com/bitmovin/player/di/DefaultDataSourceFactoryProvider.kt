/*
 * Builds the per-source chain of HTTP data source factories: one HttpDataSourceFactory tied to the
 * shared bandwidth meter is wrapped per request type by BaseHttpDataSourceFactory, then by a
 * metrics factory that reports finished downloads on the source's event bus, then by
 * ContextDataSourceFactory. Manifests use the type derived from the source config, other data uses
 * Unknown, and only HLS sources get a third chain for variant playlists. The holder is finally
 * wrapped in a cache according to the source and tweaks config.
 */
package com.bitmovin.player.di

import android.content.Context

import androidx.annotation.VisibleForTesting

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.R
import com.bitmovin.player.datasource.BaseHttpDataSourceFactory
import com.bitmovin.player.datasource.ContextDataSourceFactory
import com.bitmovin.player.datasource.HttpDataSourceFactory
import com.bitmovin.player.datasource.MetricsHttpDataSource
import com.bitmovin.player.datasource.MetricsHttpDataSourceFactory
import com.bitmovin.player.datasource.SlidingBandwidthMeter
import com.bitmovin.player.diagnostics.SourceWarningListener
import com.bitmovin.player.core.PlayerEnvironment
import com.bitmovin.player.core.PlayerSource
import com.google.android.exoplayer2.upstream.HttpDataSource

import p6.s0_2

internal class DefaultDataSourceFactoryProvider(
    private val context: Context,
    private val configService: PlayerEnvironment,
    private val bandwidthMeter: SlidingBandwidthMeter,
) : DataSourceFactoryProvider {
    override fun create(source: PlayerSource): DataSourceFactoryHolder {
        with(configService.playerConfig) {

            // Runs on every create, so the shared meter's estimate is reset to the configured
            // start value each time a source gets its factories.
            bandwidthMeter.configureBandwidth(this)

            val userAgent = s0_2.m0(context, context.getString(R.string.app_name))
            // Warnings raised anywhere in these chains are reported as SourceEvent.Warning on the
            // source that owns the factories.
            val sourceWarningListener = SourceWarningListener { code, message ->
                source.eventBus.emit(SourceEvent.Warning(code, message))
            }

            // Created once and shared by all chains of this source, so they use the same user
            // agent, settings and bandwidth meter.
            val httpDataSourceFactory = HttpDataSourceFactory(
                userAgent, bandwidthMeter,
                8000,
                8000,
                false,
                true,
                sourceWarningListener,
            )

            val manifestBaseDataSourceFactory = BaseHttpDataSourceFactory(
                source.config.getHttpRequestType(), httpDataSourceFactory, networkConfig, sourceWarningListener
            )

            // Each chain gets its own download-finished listener from DownloadEventListeners; all
            // of them emit on the same source event bus.
            val manifestDataSourceFactory = ContextDataSourceFactory(
                context,
                bandwidthMeter,
                createHttpDataSource(
                    source.config.getHttpRequestType(),
                    manifestBaseDataSourceFactory,
                    DownloadEventListeners.createDownloadFinishedListener(source.eventBus)
                )
            )

            val dataBaseDataSourceFactory = BaseHttpDataSourceFactory(
                httpRequestType = HttpRequestType.Unknown,
                wrappedHttpDataSourceFactory = httpDataSourceFactory,
                networkConfig = networkConfig,
                sourceWarningListener = sourceWarningListener,
            )

            val dataDataSourceFactory = ContextDataSourceFactory(
                context,
                bandwidthMeter,
                createHttpDataSource(
                    httpRequestType = HttpRequestType.Unknown,
                    customizableDataSourceFactory = dataBaseDataSourceFactory,
                    metricCallback = DownloadEventListeners.createDownloadFinishedListener(source.eventBus)
                )
            )

            // Only HLS has separate variant playlists; other types leave this null, which the
            // cache step keeps as null.
            val variantDataSourceFactory = if (source.config.type == SourceType.Hls) {
                ContextDataSourceFactory(
                    context,
                    bandwidthMeter,
                    createHttpDataSource(
                        HttpRequestType.ManifestHlsVariant,
                        customizableDataSourceFactory = BaseHttpDataSourceFactory(
                            httpRequestType = HttpRequestType.ManifestHlsVariant,
                            wrappedHttpDataSourceFactory = httpDataSourceFactory,
                            networkConfig = networkConfig,
                            sourceWarningListener = sourceWarningListener,
                        ),
                        metricCallback = DownloadEventListeners.createDownloadFinishedListener(source.eventBus)
                    )
                )
            } else {
                null
            }

            val holder = DataSourceFactoryHolder(
                manifestDataSourceFactory,
                dataDataSourceFactory,
                variantDataSourceFactory,
            )

            // Done last because the cache wraps the factories already in the holder;
            // tweaksConfig.exoPlayerCache is used only for non-offline sources and only for
            // reading.
            holder.configureCache(source.config, tweaksConfig.exoPlayerCache)
            return holder
        }
    }

    /**
     * Wraps a factory so its requests are tagged with the given request type and reported to
     * metricCallback; kept visible so tests can reach how the chains are built.
     */
    @VisibleForTesting
    fun createHttpDataSource(
        httpRequestType: HttpRequestType,
        customizableDataSourceFactory: HttpDataSource.Factory,
        metricCallback: MetricsHttpDataSource.Listener
    ): MetricsHttpDataSourceFactory {
        return MetricsHttpDataSourceFactory(httpRequestType, customizableDataSourceFactory, metricCallback)
    }
}
