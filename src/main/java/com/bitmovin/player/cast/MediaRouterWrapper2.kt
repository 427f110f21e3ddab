/*
 * Abstraction over a media router: its selected route, plus adding and removing callbacks for a
 * route selector.
 */
package com.bitmovin.player.cast

import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter

internal interface MediaRouterWrapper2 {
    val selectedRoute: MediaRouter.RouteInfo
    fun addCallback(selector: MediaRouteSelector, callback: MediaRouter.Callback)
    fun removeCallback(callback: MediaRouter.Callback)
}
