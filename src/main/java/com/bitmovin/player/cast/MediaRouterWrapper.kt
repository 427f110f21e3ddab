package com.bitmovin.player.cast

import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter

/**
 * Each member forwards unchanged to the wrapped MediaRouter, so callers depend on
 * MediaRouterWrapper2 instead.
 */
internal class MediaRouterWrapper(
    private val mediaRouter: MediaRouter,
) : MediaRouterWrapper2 {
    override fun addCallback(
        selector: MediaRouteSelector,
        callback: MediaRouter.Callback,
    ) {
        mediaRouter.addCallback(selector, callback)
    }

    override val selectedRoute: MediaRouter.RouteInfo
        get() = mediaRouter.selectedRoute

    override fun removeCallback(callback: MediaRouter.Callback) {
        mediaRouter.removeCallback(callback)
    }
}
