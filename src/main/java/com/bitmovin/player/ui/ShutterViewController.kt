/*
 * Drives a shutter view's visibility from player events. The view is shown at construction and
 * again on every source load. It is hidden on the first rendered frame only when the style
 * config's isHideFirstFrame is explicitly false, and hidden on any time change. All changes go
 * through the posted show and hide helpers.
 */
package com.bitmovin.player.ui

import android.view.View
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent

internal class ShutterViewController(
        player: Player?,
        shutterView: View?,
) {
    private val shutterView: View? = shutterView
    private var player: Player? = player

    init {
        shutterView?.showView()
        setPlayer(player)
    }

    /**
     * Detaches the previous player before attaching the new one, so only one player's handlers are
     * ever registered. Passing null just removes them.
     */
    fun setPlayer(value: Player?) {
        player?.let {
            detachPlayer(it)
        }
        value?.let {
            attachPlayer(it)
        }
        player = value
    }

    private fun detachPlayer(player: Player) {
        player.off(::handleSourceLoad)
        player.off(::handleRenderFirstFrame)
        player.off(::handleTimeChanged)
    }

    private fun attachPlayer(player: Player) {
        player.on(SourceEvent.Load::class, ::handleSourceLoad)
        player.on(PlayerEvent.RenderFirstFrame::class, ::handleRenderFirstFrame)
        player.on(PlayerEvent.TimeChanged::class, ::handleTimeChanged)
    }

    private fun handleSourceLoad(event: SourceEvent.Load) {
        shutterView?.showView()
    }

    private fun handleRenderFirstFrame(event: PlayerEvent.RenderFirstFrame) {
        // A missing config or style config yields null rather than false, so the view then stays
        // until a time change hides it.
        val shouldHideView =
                player?.config?.styleConfig?.isHideFirstFrame == false

        if (shouldHideView) {
            shutterView?.hideView()
        }
    }

    private fun handleTimeChanged(event: PlayerEvent.TimeChanged) {
        shutterView?.hideView()
    }
}
