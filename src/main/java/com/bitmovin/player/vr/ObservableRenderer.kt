package com.bitmovin.player.vr

import com.bitmovin.player.api.vr.VrRenderer
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * This listener is called when a new renderer is set.
 *
 * It takes two parameters: the old renderer and the new renderer.
 */
internal typealias RendererChangeListener = (VrRenderer, VrRenderer) -> Unit

/**
 * This class observes the renderer and notifies the listener when the renderer changes.
 *
 * Use [renderer] to get or set the renderer.
 * Set the [rendererChangeListener] to listen for renderer changes.
 */
internal class ObservableRenderer(renderer: VrRenderer) {

    private val rendererDelegate = RendererChangeObserver(renderer)
    var renderer by rendererDelegate

    /**
     * While this is null, changes go unreported; the constructor value is never reported.
     */
    var rendererChangeListener: RendererChangeListener? = null

    private inner class RendererChangeObserver(initialValue: VrRenderer) :
        ObservableProperty<VrRenderer>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: VrRenderer, newValue: VrRenderer) {
            // Runs after the new value is stored, so reading renderer inside the listener already
            // gives newValue. It fires on every assignment, even when the same renderer is set
            // again.
            rendererChangeListener?.invoke(oldValue, newValue)
        }
    }
}
