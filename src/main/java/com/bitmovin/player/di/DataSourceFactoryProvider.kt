package com.bitmovin.player.di

import com.bitmovin.player.core.PlayerSource

/**
 * A simple provider that given a PlayerSource creates the DataSource factories suitable for it.
 */
internal interface DataSourceFactoryProvider {
    /**
     * Builds factories for this one source; the variant factory may be null.
     */
    fun create(source: PlayerSource): DataSourceFactoryHolder
}
