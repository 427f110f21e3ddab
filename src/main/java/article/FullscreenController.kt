/*
 * Swaps a video layout between its place in a list and a full-screen dialog. Opening saves the
 * view's measured size, parent, child index and control handler, detaches the view, sizes it to
 * the screen and shows the dialog. Closing puts the saved values back, then tells the session and
 * the recycler view. Dismissing the dialog and pausing from the fullscreen controls both end in
 * closeFullscreen through the dialog's onBackPressed.
 */
package article

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import app.player2.BaseVideoLayout
import app.player2.VideoSession
import app.util2.DeviceInfo
import app.video.FullscreenHandler2
import app.video.VideoRecyclerView
import de.callemex.MeinKlub.R
import fullscreen.PlayerControls

/**
 * Moves a video view into a fullscreen dialog and puts it back into its original parent on close.
 */
class FullscreenController(private val context: Context,
                           private val recyclerView: VideoRecyclerView): FullscreenHandler2 {
    private var fullscreenActive = false
    private var originalWidth = 0
    private var originalHeight = 0
    private var originalIndex = 0
    private var originalParent: ViewGroup? = null
    private var originalFullscreenHandler : PlayerControls? = null
    private var fullscreenView : BaseVideoLayout? = null
    
    /**
     * The dialog is created on first access. Its dismiss listener routes through onBackPressed, so
     * a dismissed dialog still restores the view.
     */
    private val fullscreenDialogLazy = lazy {
        FullscreenDialog(context).apply {
            setOnDismissListener { onBackPressed() }
        }
    }
    private val fullscreenDialog by fullscreenDialogLazy
    val isDialogShowing get() = fullscreenDialog.isShowing
    
    override fun openFullscreen(view: BaseVideoLayout, animate: Boolean) {
        // A second open while active is ignored, so the saved original state is not overwritten
        // with the fullscreen values.
        if (fullscreenActive) {
            return
        }
        fullscreenActive = true
        fullscreenView = view
        saveAndDetachView(view)
        view.layoutParams.run {
            height = DeviceInfo.getScreenHeight(context)
            width = DeviceInfo.getScreenWidth(context)
        }
        view.findSession()?.run(VideoSession::enterFullscreen)
        // While in fullscreen, a pause closes the dialog and so leaves fullscreen; play does
        // nothing here.
        view.fullscreenHandler = object : PlayerControls {
            override fun onPlay() {
            }
            
            override fun onPause() {
                fullscreenDialog.onBackPressed()
            }
        }
        fullscreenDialog.apply {
            setContentView(view)
            if (!isShowing) {
                show()
            }
        }
    }
    
    override fun closeFullscreen(view: BaseVideoLayout, animate: Boolean) {
        fullscreenActive = false
        // Works on the stored view, not the argument. Because fullscreenView is cleared first, a
        // later pass through onBackPressed does not call closeFullscreen again.
        fullscreenView?.also {
            fullscreenView = null
            restoreView(it)
            it.findSession()?.run(VideoSession::exitFullscreen)
            recyclerView.onFullscreenClosed(it)
        }
    }
    
    fun release() {
        fullscreenActive = false
        originalParent = null
        originalFullscreenHandler = null
        fullscreenView = null
        // fullscreenView is already null, so the dismiss listener's pass through onBackPressed
        // restores nothing.
        fullscreenDialog.dismiss()
    }
    
    fun restoreView(view: BaseVideoLayout) {
        view.layoutParams.run {
            height = originalHeight
            width = originalWidth
        }
        (view.parent as? ViewGroup)?.removeView(view)
        originalParent?.addView(view, originalIndex)
        view.fullscreenHandler = originalFullscreenHandler
        view.setFullscreen()
    }
    
    fun saveAndDetachView(view: BaseVideoLayout) {
        originalHeight = view.measuredHeight
        originalWidth = view.measuredWidth
        originalParent = (view.parent as? ViewGroup?)
        // Falls back to index 0 when the view had no parent.
        originalIndex = originalParent?.indexOfChild(view) ?: 0
        originalFullscreenHandler = view.fullscreenHandler
        originalParent?.removeView(view)
    }
    
    fun showDialog(){
        fullscreenDialog.run {
            if (!isShowing) {
                show()
            }
        }
    }

    inner class FullscreenDialog(context: Context)
        : Dialog(context, R.style.FullScreenDialogStyle) {
        
        override fun onBackPressed() {
            fullscreenView?.run{ closeFullscreen(this) }
            super.onBackPressed()
        }
    }
}
