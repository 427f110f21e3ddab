// Stands in for the video player SDK's player view (not served by any registry). It draws no
// video: it holds the content frame the app looks up and passes fullscreen requests on.
package com.bitmovin.player

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.ui.FullscreenHandler
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout

@SuppressLint("ViewConstructor")
class PlayerView(context: Context, val player: Player?) : FrameLayout(context) {

    private var fullscreenHandler: FullscreenHandler? = null

    init {
        // The frame the video would be drawn in, found by the app under the id bmp_content_frame.
        addView(AspectRatioFrameLayout(context).apply {
            id = resources.getIdentifier("bmp_content_frame", "id", context.packageName)
        }, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun setFullscreenHandler(handler: FullscreenHandler?) {
        fullscreenHandler = handler
    }

    /**
     * Asks the handler to go fullscreen; without a handler, or when already fullscreen, nothing
     * happens.
     */
    fun enterFullscreen() {
        fullscreenHandler?.takeIf { !it.isFullscreen() }?.onFullscreenRequested()
    }

    fun exitFullscreen() {
        fullscreenHandler?.takeIf { it.isFullscreen() }?.onFullscreenExitRequested()
    }

    fun onPause() {
        fullscreenHandler?.onPause()
    }

    fun onDestroy() {
        fullscreenHandler?.onDestroy()
        fullscreenHandler = null
    }
}
