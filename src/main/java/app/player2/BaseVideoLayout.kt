/*
 * Abstract FrameLayout base for a video player view. Subclasses supply the session lookup, the
 * live-stream check, the controls and the playback methods. The base keeps a fullscreen handler
 * and two listener sets. setFullscreen forwards the state to the handler, as onPlay for true and
 * onPause for false. reset empties both sets and drops the handler, and notifyLiveStreamObservers
 * lets subclasses pass a live-stream event to every registered observer.
 */
package app.player2

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import fullscreen.PlayerControls

abstract class BaseVideoLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    interface PlayerConfiguredListener {
        fun onPlayerConfigured()
    }

    interface LiveStreamObserver {
        fun onLiveStream()
    }

    abstract fun findSession(): VideoSession?

    abstract fun isLiveStream(): Boolean

    abstract fun updateControllerView(value: Boolean = false)

    abstract fun showControls()

    abstract fun pause()

    abstract fun isPlaying(): Boolean

    /**
     * Frees the player; overrides call super.
     */
    @CallSuper
    open fun release() {
    }

    /**
     * Hands the fullscreen state, by default the session's, to the fullscreen handler.
     */
    open fun setFullscreen(fullscreen: Boolean = findSession()?.isFullscreen() == true) {
        // With no argument the value comes from findSession(), and a missing session counts as not
        // fullscreen.
        if (fullscreen) {
            fullscreenHandler?.onPlay()
        } else {
            fullscreenHandler?.onPause()
        }
    }

    var fullscreenHandler: PlayerControls? = null

    val playerConfiguredListeners = mutableSetOf<PlayerConfiguredListener>()
    val liveStreamObserver = mutableSetOf<LiveStreamObserver>()

    /**
     * Overrides must call super so that the listeners and the handler are cleared.
     */
    @CallSuper
    open fun reset() {
        playerConfiguredListeners.clear()
        liveStreamObserver.clear()
        fullscreenHandler = null
    }

    protected fun notifyLiveStreamObservers() {
        liveStreamObserver.forEach {
            it.onLiveStream()
        }
    }

}
