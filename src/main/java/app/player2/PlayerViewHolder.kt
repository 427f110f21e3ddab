/*
 * Builds a player and a full-size PlayerView around one MutableContextWrapper, so the view's
 * context can follow where it is attached. On attach, the wrapper's base becomes the parent's
 * context. On detach, the base falls back to the application context, so the wrapper no longer
 * points at the former parent's context. destroy tears down the view first and then the player.
 */
package app.player2

import android.content.Context
import android.content.MutableContextWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bitmovin.player.PlayerView
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.source.SourceConfig

class PlayerViewHolder(
    context: Context,
    playerConfiguration: PlayerConfig,
    sourceConfiguration: SourceConfig
) {

    private val contextWrapper = MutableContextWrapper(context)
    val playerWrapper = PlayerWrapper(contextWrapper, playerConfiguration, sourceConfiguration)

    val playerView = PlayerView(contextWrapper, playerWrapper.player).apply {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                (v.parent as? ViewGroup)?.let {
                    contextWrapper.baseContext = it.context
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                contextWrapper.baseContext = contextWrapper.applicationContext
            }
        })
    }

    fun destroy() {
        playerView.onDestroy()
        playerWrapper.player.destroy()
    }

}
