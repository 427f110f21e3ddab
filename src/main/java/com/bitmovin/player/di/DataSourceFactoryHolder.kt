package com.bitmovin.player.di

import com.google.android.exoplayer2.upstream.DataSource

/**
 * Simple class that holds the DataSource factories for the
 * given PlayerSource it was created from.
 */
internal data class DataSourceFactoryHolder(
    var manifestDataSourceFactory: DataSource.Factory,
    var dataDataSourceFactory: DataSource.Factory,
    var variantDataSourceFactory: DataSource.Factory?,
)
