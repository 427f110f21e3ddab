/*
 * Single-method callback that takes the SurfaceTexture on which a frame became available.
 */
package com.bitmovin.player.vr

import android.graphics.SurfaceTexture

internal interface FrameListener {
    fun onFrameAvailable(surfaceTexture: SurfaceTexture)
}
