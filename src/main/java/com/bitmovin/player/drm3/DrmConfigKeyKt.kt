package com.bitmovin.player.drm3

import com.bitmovin.player.api.drm.DrmConfig

/**
 * Returns [DrmConfigKey] derived from a [DrmConfig].
 */
internal fun DrmConfig.toDrmConfigKey(): DrmConfigKey = uuid.let { uuid ->
    DrmConfigKey(uuid, licenseUrl, shouldKeepDrmSessionsAlive())
}
