/*
 * Implements VrApi with no effect: every setter discards its value and every getter returns a
 * fixed default. The providers and viewing direction read null, the interval and threshold read
 * 0.0, and the three flags read false. moveViewingDirection and setVrRenderer do nothing.
 */
package com.bitmovin.player.vr

import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.api.vr.VrRenderer
import com.bitmovin.player.api.vr.orientation.OrientationProvider
import com.bitmovin.player.api.vr.orientation.Vector3
import com.bitmovin.player.api.vr.orientation.ViewingDirection

internal class NoOpVrApi : VrApi {
    override var gyroscopicOrientationProvider: OrientationProvider?
        get() = null
        set(value) {}

    override var touchOrientationProvider: OrientationProvider?
        get() = null
        set(value) {}

    override var viewingDirection: ViewingDirection?
        get() = null
        set(value) {}

    /**
     * Always reads 0.0 whatever was written, so code that sets a value and reads it back sees no
     * change.
     */
    override var viewingDirectionChangeEventInterval: Double
        get() = 0.0
        set(value) {}

    override var viewingDirectionChangeThreshold: Double
        get() = 0.0
        set(value) {}

    override var isGyroscopeEnabled: Boolean
        get() = false
        set(value) {}

    override var isStereo: Boolean
        get() = false
        set(value) {}

    override var isTouchControlEnabled: Boolean
        get() = false
        set(value) {}

    override fun moveViewingDirection(direction: Vector3) {}

    override fun setVrRenderer(vrRenderer: VrRenderer?) {}
}
