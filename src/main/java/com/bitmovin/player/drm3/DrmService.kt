package com.bitmovin.player.drm3

import com.bitmovin.player.core.Disposable

/**
 * Handles additional chain management for the DRM flow
 */
internal interface DrmService : Disposable
