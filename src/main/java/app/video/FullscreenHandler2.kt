package app.video

import app.player2.BaseVideoLayout

/**
 * Moves an inline video layout into fullscreen and back. The list that hosts the videos hands its
 * layouts to it.
 */
interface FullscreenHandler2 {
    fun openFullscreen(view: BaseVideoLayout, animate: Boolean = false)

    fun closeFullscreen(view: BaseVideoLayout, animate: Boolean = false)
}
