/*
 * Extends the library's DRM session manager provider with a drmSessionManager property alongside
 * the per-item get lookup.
 */
package com.bitmovin.player.loading

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManager

interface DrmSessionManagerProvider : com.google.android.exoplayer2.drm.DrmSessionManagerProvider {
    val drmSessionManager: DrmSessionManager

    override fun get(mediaItem: MediaItem): DrmSessionManager
}
