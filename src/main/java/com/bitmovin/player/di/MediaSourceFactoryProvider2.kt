/*
 * Declares one media source factory builder per content kind: HLS, DASH, SmoothStreaming and
 * progressive. Each builder takes the DataSourceFactoryHolder that supplies the data sources the
 * resulting factory will use.
 */
package com.bitmovin.player.di

import com.bitmovin.player.loading.CustomProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource

internal interface MediaSourceFactoryProvider2 {

    fun createHlsMediaSourceFactory(factoryHolder: DataSourceFactoryHolder): HlsMediaSource.Factory

    fun createDashMediaSourceFactory(factoryHolder: DataSourceFactoryHolder): DashMediaSource.Factory

    fun createSsMediaSourceFactory(factoryHolder: DataSourceFactoryHolder): SsMediaSource.Factory

    fun createSourceLoaderFactory(factoryHolder: DataSourceFactoryHolder): CustomProgressiveMediaSource.Factory
}
