package app.video

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import app.player.session.PlaybackSessionListener
import app.player.session.SessionRegistry
import app.player2.BaseVideoLayout

/**
 * A list that hosts inline video players: it hands them the sessions of its screen, lets one
 * video play at a time and passes a fullscreen session to the fullscreen handler.
 */
open class VideoRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), PlaybackSessionListener {

    private var sessionRegistry = SessionRegistry()
    private var fullscreenHandler: FullscreenHandler2? = null
    private val videoLayouts = mutableSetOf<BaseVideoLayout>()
    private var activeLayout: BaseVideoLayout? = null

    /**
     * The sessions belong to the screen's view model, so they outlive the list's views.
     */
    fun setPlayerManager(registry: SessionRegistry?) {
        if (registry != null) {
            sessionRegistry = registry
        }
    }

    fun setFullscreenHandler(handler: FullscreenHandler2?) {
        fullscreenHandler = handler
    }

    override fun getSessionRegistry(): SessionRegistry = sessionRegistry

    override fun addListener(layout: BaseVideoLayout) {
        videoLayouts.add(layout)
    }

    override fun removeListener(layout: BaseVideoLayout) {
        videoLayouts.remove(layout)
        if (activeLayout == layout) {
            activeLayout = null
        }
    }

    /**
     * A layout started playing: the others are paused, and a fullscreen session goes to the
     * fullscreen handler.
     */
    override fun handleEvent(layout: BaseVideoLayout) {
        activeLayout = layout
        videoLayouts.filter { it != layout && it.isPlaying() }.forEach { it.pause() }
        if (layout.findSession()?.isFullscreen() == true) {
            fullscreenHandler?.openFullscreen(layout, true)
        }
    }

    override fun stop() {
        activeLayout = null
    }

    fun pausePlayback() {
        videoLayouts.filter { it.isPlaying() }.forEach { it.pause() }
    }

    /**
     * The list returns to the video that left fullscreen.
     */
    fun onFullscreenClosed(layout: BaseVideoLayout) {
        findContainingViewHolder(layout)?.let { scrollToPosition(it.bindingAdapterPosition) }
    }
}
