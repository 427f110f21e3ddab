package com.bitmovin.player.cast

import androidx.mediarouter.media.MediaRouter
import java.lang.ref.WeakReference

/**
 * RouteCallback holding a weak reference to a [CastButtonController] - unregisters itself from its
 * [MediaRouter] on any provider or route change once the [CastButtonController] has been garbage collected.
 */
internal class CastRouteCallback(handler: CastButtonController) : MediaRouter.Callback() {

    /**
     * Weak so that staying registered on the router does not keep the controller alive.
     */
    private val handlerRef = WeakReference(handler)

    /**
     * The callback is removed only when the router reports a provider or route change. Until then
     * it stays registered even after the controller is gone.
     */
    private fun removeIfHandlerGone(router: MediaRouter) {
        if (handlerRef.isAlive) {
            return
        }

        router.removeCallback(this)
    }

    override fun onProviderAdded(router: MediaRouter, provider: MediaRouter.ProviderInfo) {
        removeIfHandlerGone(router)
    }

    override fun onProviderChanged(router: MediaRouter, provider: MediaRouter.ProviderInfo) {
        removeIfHandlerGone(router)
    }

    override fun onProviderRemoved(router: MediaRouter, provider: MediaRouter.ProviderInfo) {
        removeIfHandlerGone(router)
    }

    override fun onRouteAdded(router: MediaRouter, info: MediaRouter.RouteInfo) {
        removeIfHandlerGone(router)
    }

    override fun onRouteChanged(router: MediaRouter, info: MediaRouter.RouteInfo) {
        removeIfHandlerGone(router)
    }

    override fun onRouteRemoved(router: MediaRouter, info: MediaRouter.RouteInfo) {
        removeIfHandlerGone(router)
    }
}
