package com.bitmovin.player.vr

import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.api.vr.VrRenderer
import com.bitmovin.player.api.vr.orientation.OrientationProvider
import com.bitmovin.player.api.vr.orientation.Vector3
import com.bitmovin.player.api.vr.orientation.ViewingDirection
import com.bitmovin.player.cast.CastControlApi
import com.bitmovin.player.core.CastPlayerAdapter
import com.bitmovin.player.core.PlayerImpl

/**
 * Decorator of [VrApi] which reads from [remotePlayer] while [remoteControlApi] is casting and
 * from [localPlayer] otherwise. Changes always reach [localPlayer] and, depending on the setting,
 * [remotePlayer] as well.
 */
internal class RoutingVrApi(
    private val localPlayer: PlayerImpl,
    private val remotePlayer: CastPlayerAdapter?,
    private val remoteControlApi: CastControlApi?,
) : VrApi {
    /**
     * Returns the [VrApi] that the `get` methods should use to satisfy requests.
     */
    private fun activeApi(): VrApi {
        // A null control API counts as not casting, so reads fall back to the local player.
        return when {
            remotePlayer != null && remoteControlApi?.isCasting == true -> remotePlayer.vrApi
            else -> localPlayer.vrApi
        }
    }

    // Applies the block to the remote VR API, if any, and to the local one.
    private fun applyToAll(block: VrApi.() -> Unit) {
        // Remote first, then local; with no remote player only the local one is changed.
        remotePlayer?.vrApi?.block()
        localPlayer.vrApi.block()
    }

    // Applies the block to the remote VR API only while casting, and always to the local one.
    private fun applyToActive(block: VrApi.() -> Unit) {
        // The remote API is skipped when not casting or when there is no control API; the local
        // one always receives the change.
        remotePlayer?.vrApi?.takeIf { remoteControlApi?.isCasting == true }?.block()
        localPlayer.vrApi.block()
    }

    /**
     * Orientation providers and the interval, threshold and enable settings go to both players, so
     * they stay the same when casting starts or stops.
     */
    override var gyroscopicOrientationProvider: OrientationProvider?
        get() = activeApi().gyroscopicOrientationProvider
        set(value) {
            applyToAll { this.gyroscopicOrientationProvider = value }
        }

    override var touchOrientationProvider: OrientationProvider?
        get() = activeApi().touchOrientationProvider
        set(value) {
            applyToAll { this.touchOrientationProvider = value }
        }

    override var viewingDirection: ViewingDirection?
        get() = activeApi().viewingDirection
        set(value) {
            // The viewing direction reaches the remote player only while casting.
            applyToActive { this.viewingDirection = value }
        }

    override var viewingDirectionChangeEventInterval: Double
        get() = activeApi().viewingDirectionChangeEventInterval
        set(value) {
            applyToAll { this.viewingDirectionChangeEventInterval = value }
        }

    override var viewingDirectionChangeThreshold: Double
        get() = activeApi().viewingDirectionChangeThreshold
        set(value) {
            applyToAll { this.viewingDirectionChangeThreshold = value }
        }

    override var isGyroscopeEnabled: Boolean
        get() = activeApi().isGyroscopeEnabled
        set(value) {
            applyToAll { this.isGyroscopeEnabled = value }
        }

    override var isStereo: Boolean
        get() = activeApi().isStereo
        set(value) {
            // Stereo mode reaches the remote player only while casting. The local player always
            // gets it.
            applyToActive { this.isStereo = value }
        }

    override var isTouchControlEnabled: Boolean
        get() = activeApi().isTouchControlEnabled
        set(value) {
            applyToAll { this.isTouchControlEnabled = value }
        }

    override fun moveViewingDirection(direction: Vector3) {
        // Movement is sent to the remote player only while casting.
        applyToActive { moveViewingDirection(direction) }
    }

    override fun setVrRenderer(vrRenderer: VrRenderer?) {
        // Both players get the same renderer, including null.
        applyToAll { setVrRenderer(vrRenderer) }
    }
}
