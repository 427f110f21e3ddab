/*
 * Builds the router wrapper from the application context's MediaRouter instance, not from the
 * given context itself.
 */
package com.bitmovin.player.cast

import android.content.Context
import androidx.mediarouter.media.MediaRouter

internal fun createMediaRouter(context: Context): MediaRouterWrapper2 {
    val nativeMediaRouter = MediaRouter.getInstance(context.applicationContext)

    return MediaRouterWrapper(nativeMediaRouter)
}
