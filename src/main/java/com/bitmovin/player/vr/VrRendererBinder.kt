package com.bitmovin.player.vr

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.vr.VrApi
import com.bitmovin.player.api.vr.VrRenderer
import com.bitmovin.player.core.SourceStore
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.orientation.OrientationHandler

/**
 * Class responsible for forwarding the updates of a [VrRenderer] to an [OrientationHandler] and
 * setting the [SourceConfig] of the current source on the renderer. Also responsible for rebinding
 * and unbinding the [VrRenderer] after a [PlayerEvent.PlaylistTransition] or when the renderer changes.
 */
internal class VrRendererBinder(
    private val eventEmitter: PlayerEventEmitter,
    private val sourceProvider: SourceStore,
    private val orientationHandler: OrientationHandler,
    private val vrApi: VrApi,
    private val vrRendererHolder: ObservableRenderer,
) : VrComponent {
    // Set to true on disposal; renderer updates are ignored afterwards.
    private var disposed = false

    /**
     * Held in a field so the same instance is passed to addUpdateCallback and
     * removeUpdateCallback; a new lambda per call would be a different object.
     */
    private val updateCallback = VrRenderer.UpdateCallback { orientation ->
        // Only forward updates while the binder has not been disposed.
        if (!disposed) {
            orientationHandler.update(orientation)
        }
    }

    init {
        orientationHandler.setSourceStore(sourceProvider)

        eventEmitter.on(PlayerEvent.PlaylistTransition::class, this::onPlaylistTransition)

        applySourceConfig(sourceProvider.requireCurrentSource().config)
        // Later renderer swaps go through updateVrRenderer, which moves the callback from the
        // outgoing renderer to the incoming one.
        vrRendererHolder.rendererChangeListener = ::updateVrRenderer
        vrRendererHolder.renderer?.addUpdateCallback(updateCallback)
    }

    override fun dispose() {
        // The listener is cleared first so no renderer change can reattach the callback while
        // disposing.
        vrRendererHolder.rendererChangeListener = null
        vrRendererHolder.renderer?.removeUpdateCallback(updateCallback)
        vrRendererHolder.renderer?.sourceConfig = null
        // A fresh bound reference to the same function on this instance compares equal to the one
        // registered in init.
        eventEmitter.off(this::onPlaylistTransition)
        orientationHandler.setSourceStore(null)
        // Set last; the guard in updateCallback drops any update still delivered after this.
        disposed = true
    }

    private fun onPlaylistTransition(playlistTransition: PlayerEvent.PlaylistTransition) {
        applySourceConfig(playlistTransition.to.config)
    }

    /**
     * The renderer may be absent; the stereo flag is still pushed to the VR API.
     */
    private fun applySourceConfig(config: SourceConfig) {
        vrRendererHolder.renderer?.sourceConfig = config
        vrApi.isStereo = config.vrConfig.isStereo
    }

    /**
     * Either side may be null. The callback is detached from the outgoing renderer so only the
     * current one forwards orientation updates.
     */
    private fun updateVrRenderer(outgoing: VrRenderer?, incoming: VrRenderer?) {
        outgoing?.sourceConfig = null
        outgoing?.removeUpdateCallback(updateCallback)
        incoming?.sourceConfig = sourceProvider.removeCurrentSource()?.config
        incoming?.addUpdateCallback(updateCallback)
    }
}
