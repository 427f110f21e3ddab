/*
 * Implements the player library's FullscreenHandler for one activity. setFullscreen records the
 * flag and posts a system UI visibility change to the decor view. On the main thread it then
 * either hides the toolbar and requests user landscape, or shows the toolbar and allows any user
 * orientation. The activity is held only through a WeakReference, while the decor view is held
 * directly. Fullscreen requests and exit requests from the library both go through setFullscreen,
 * and onResume re-applies the system UI flags only while fullscreen.
 */
package app.player2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.bitmovin.player.api.ui.FullscreenHandler
import com.bitmovin.player.ui.FullscreenUtil
import java.lang.ref.WeakReference

class FullscreenController(
    activity: Activity,
    private val toolbar: Toolbar? = null
) : FullscreenHandler {
    private val activityRef = WeakReference(activity)
    private var decorView: View? = activity.window.decorView
    private var fullscreen = false

    @SuppressLint("SourceLockedOrientationActivity")
    private val updateRunnable = Runnable {
        if (fullscreen) {
            toolbar?.visibility = View.GONE
            activityRef.get()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
        } else {
            toolbar?.visibility = View.VISIBLE
            activityRef.get()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        }
    }

    /**
     * Runs the update at once when already on the main looper and otherwise posts it to a
     * main-looper Handler, so the toolbar and orientation changes always happen on the main
     * thread.
     */
    private fun updateOnMainThread() {
        val mainLooper = Looper.getMainLooper()
        if (Looper.myLooper() == mainLooper) {
            updateRunnable.run()
        } else {
            Handler(mainLooper).post(updateRunnable)
        }
    }

    private fun updateSystemUi(isFullscreen: Boolean) {
        decorView?.post {
            decorView?.setSystemUiVisibility(
                FullscreenUtil.getSystemUiVisibilityFlags(isFullscreen, true)
            )
        }
    }

    fun setFullscreen(isInFullscreen: Boolean) {
        // The flag is stored before either update runs, because both updates read it later through
        // isFullscreen or the runnable.
        fullscreen = isInFullscreen
        updateSystemUi(isInFullscreen)
        updateOnMainThread()
    }

    override fun onResume() {
        if (isFullscreen()) {
            updateSystemUi(isFullscreen())
        }
    }

    override fun onPause() {
        // by default a handler holds methods that should be called when a fullscreen layout lifecycle
        // method is called
    }

    override fun onDestroy() {
        // by default a handler holds methods that should be called when a fullscreen layout lifecycle
        // method is called
    }

    override fun onFullscreenRequested() {
        setFullscreen(true)
    }

    override fun onFullscreenExitRequested() {
        setFullscreen(false)
    }

    override fun isFullscreen() = fullscreen
}
