package com.bitmovin.player.drm3

import com.bitmovin.player.core.PlayerSource
import com.google.android.exoplayer2.drm.DrmSessionManager

/**
 * DrmSessionManagerFactory
 * Creates DrmSessionManager according to the sourceConfig
 */
internal fun interface DrmSessionManagerFactory {

    /**
     * Returns a DrmSessionManager according to the given source's configuration
     *
     * @param source the source to create the DrmSessionManager for
     * @return the DrmSessionManager to use for the source
     */
    fun getDrmSessionManager(source: PlayerSource): DrmSessionManager
}
