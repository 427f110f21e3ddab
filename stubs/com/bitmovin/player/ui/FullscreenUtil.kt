// Stands in for the video player SDK's fullscreen helper (not served by any registry).
package com.bitmovin.player.ui

import android.view.View

object FullscreenUtil {

    /**
     * The system UI flags for a window in or out of fullscreen: in fullscreen the status and
     * navigation bars are hidden, and with immersive they stay hidden until swiped in.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getSystemUiVisibilityFlags(isFullscreen: Boolean, immersive: Boolean): Int {
        if (!isFullscreen) {
            return View.SYSTEM_UI_FLAG_VISIBLE
        }
        var flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN
        if (immersive) {
            flags = flags or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
        return flags
    }
}
