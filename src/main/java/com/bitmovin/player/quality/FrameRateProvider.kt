/*
 * Exposes the current video frame rate and can be disposed.
 */
package com.bitmovin.player.quality

import com.bitmovin.player.core.Disposable

internal interface FrameRateProvider : Disposable {
    val currentVideoFrameRate: Float
}
