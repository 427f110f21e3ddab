package com.bitmovin.player.drm3

import java.util.UUID

/**
 * Identifies a DRM configuration in the [DrmSessionManagerCache].
 */
internal data class DrmConfigKey(val uuid: UUID, val licenseUrl: String?, val shouldKeepDrmSessionsAlive: Boolean)
