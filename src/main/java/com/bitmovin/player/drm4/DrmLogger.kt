/*
 * Creates the shared DRM logger lazily on first use, built from DrmErrorListener's class.
 */
package com.bitmovin.player.drm4

import vx.a_2
import vx.b_2

internal object DrmLogger {
    private val logger = lazy { b_2.i(DrmErrorListener::class.java) }
    fun getLogger(): a_2 = logger.value
}
