// Stands in for the video player SDK's fullscreen handler (not served by any registry).
package com.bitmovin.player.api.ui

/**
 * Lets the app carry out the player view's fullscreen requests and follow the host's lifecycle.
 */
interface FullscreenHandler {

    fun isFullscreen(): Boolean

    fun onPause()

    fun onResume()

    fun onDestroy()

    fun onFullscreenRequested()

    fun onFullscreenExitRequested()
}
