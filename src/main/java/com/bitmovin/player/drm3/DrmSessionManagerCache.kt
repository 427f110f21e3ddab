/*
 * Keeps one prepared WrappedDrmSessionManager per DrmConfigKey, so configs with equal uuid,
 * license URL and keep-alive flag share a manager. Managers are prepared as they are stored, and
 * releaseAll releases them together and empties the map.
 */
package com.bitmovin.player.drm3

import android.os.Build
import androidx.annotation.RequiresApi
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.scope.getSdkVersion
import com.google.android.exoplayer2.drm.DrmSessionManager

/**
 * Caches DrmSessionManager for a given DrmConfig.
 */
internal class DrmSessionManagerCache {

    private val sessionManagers = mutableMapOf<DrmConfigKey, WrappedDrmSessionManager>()

    fun getSessionManager(drmConfig: DrmConfig): DrmSessionManager? {
        return sessionManagers[drmConfig.toDrmConfigKey()]
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    fun putSessionManager(drmConfig: DrmConfig, drmSessionManager: WrappedDrmSessionManager) {
        // A second store for the same key throws instead of replacing, because an overwritten
        // manager would no longer be reachable by releaseAll.
        if (sessionManagers[drmConfig.toDrmConfigKey()] != null) {
            throw IllegalStateException("drm session manager already present for this config.")
        }
        drmSessionManager.prepare()
        sessionManagers[drmConfig.toDrmConfigKey()] = drmSessionManager
    }

    fun releaseAll() {
        // putSessionManager is annotated for API 18, so below that level there is nothing to
        // release.
        if (getSdkVersion() < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return
        }
        val iterator = sessionManagers.values.iterator()
        while (iterator.hasNext()) {
            iterator.next().releaseSessions()
        }
        sessionManagers.clear()
    }
}
