/*
 * Implements VrApi by passing the orientation properties and viewing-direction moves to
 * OrientationHandler, keeping the stereo flag in this object and storing renderers in
 * ObservableRenderer. Reads come straight from the handler, so they show whatever it holds at that
 * moment. The gyroscope and touch flags are not stored here: setting one calls the handler's
 * enable or disable method, and reading one asks the handler. Changing isStereo emits a
 * VrStereoChanged event.
 */
package com.bitmovin.player.vr

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.api.vr.VrRenderer
import com.bitmovin.player.api.vr.orientation.OrientationProvider
import com.bitmovin.player.api.vr.orientation.Vector3
import com.bitmovin.player.api.vr.orientation.ViewingDirection
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.orientation.OrientationHandler
import kotlin.properties.Delegates

internal class StatefulVrApi(
    private val eventEmitter: PlayerEventEmitter,
    private val orientationHandler: OrientationHandler,
    private val vrRendererHolder: ObservableRenderer,
) : VrApi {
    override var gyroscopicOrientationProvider: OrientationProvider?
        get() = orientationHandler.gyroscopicOrientationProvider
        set(value) {
            orientationHandler.gyroscopicOrientationProvider = value
        }
    override var touchOrientationProvider: OrientationProvider?
        get() = orientationHandler.touchOrientationProvider
        set(value) {
            orientationHandler.touchOrientationProvider = value
        }
    override var viewingDirection: ViewingDirection?
        get() = orientationHandler.viewingDirection
        set(value) {
            orientationHandler.viewingDirection = value
        }
    override var viewingDirectionChangeEventInterval: Double
        get() = orientationHandler.viewingDirectionChangeEventInterval
        set(value) {
            orientationHandler.viewingDirectionChangeEventInterval = value
        }
    override var viewingDirectionChangeThreshold: Double
        get() = orientationHandler.viewingDirectionChangeThreshold
        set(value) {
            orientationHandler.viewingDirectionChangeThreshold = value
        }
    override var isGyroscopeEnabled: Boolean
        get() = orientationHandler.isGyroscopeEnabled
        set(value) {
            // Turns the flag into an enable or disable call without comparing it to the current
            // value, so setting true twice calls enableGyroscope twice.
            if (value) {
                orientationHandler.enableGyroscope()
            } else {
                orientationHandler.disableGyroscope()
            }
        }
    /**
     * Starts as false, and the observer runs after each assignment. Writing the same value, such
     * as false to false, emits nothing, while false to true emits VrStereoChanged(true).
     */
    override var isStereo: Boolean by Delegates.observable(false) { _, old, new ->
        if (old != new) {
            eventEmitter.emit(PlayerEvent.VrStereoChanged(new))
        }
    }
    override var isTouchControlEnabled: Boolean
        get() = orientationHandler.isTouchControlEnabled
        set(value) {
            if (value) {
                orientationHandler.enableTouchControl()
            } else {
                orientationHandler.disableTouchControl()
            }
        }

    override fun moveViewingDirection(direction: Vector3) {
        orientationHandler.moveViewingDirection(direction)
    }

    override fun setVrRenderer(vrRenderer: VrRenderer?) {
        // A null renderer is ignored, so the holder keeps its previous renderer and passing null
        // cannot clear it.
        vrRenderer?.let {
            vrRendererHolder.renderer = it
        }
    }
}
