/*
 * Shows the ad player's video on a host view group. A surface view, handed to the ad player as its
 * render target, sits inside an aspect-ratio frame that moves between view groups as the host
 * changes. Both views start invisible and are shown on the first rendered frame, a time update or
 * a pause, then hidden again when an ad starts. Each visibility change is posted to the frame and
 * also sets the parent's background to black or transparent. release detaches the listeners and
 * empties the frame.
 */
package com.bitmovin.player.ads2

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bitmovin.player.ads.PlayerWrapper
import com.bitmovin.player.api.event.PlayerEvent
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout

/**
 * This class takes the video view from the AdPlayer and displays it on
 * [adViewGroup]. Handles visibility and background colors.
 */
internal class AdVideoView(
    context: Context,
    private val videoAdPlayer: PlayerWrapper,
    adViewGroup: ViewGroup?,
) : AdViewGroupObserver {

    /**
     * Fills the parent and is centered, and its aspect ratio follows the ad player's video size
     * events.
     */
    private val frameLayout = AspectRatioFrameLayout(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
            Gravity.CENTER,
        )
        visibility = View.INVISIBLE
        setBackgroundColor(Color.BLACK)
    }

    private val surfaceView = SurfaceView(context).apply {
        visibility = View.INVISIBLE
        // Places the surface above other surface views in the window while still below the window
        // itself.
        setZOrderMediaOverlay(true)
    }

    private val adPlayerListener = object : AdPlaybackListener {
        override fun onAdTimeUpdate(time: Double) = setVisible()
        // Hidden when an ad starts, and shown again by the next time update, pause or first
        // rendered frame.
        override fun onAdStart() = setVisible(false)
        override fun onAdPause(time: Double) = setVisible()
    }

    /**
     * The surface is put into the frame before its holder goes to the ad player, and the listeners
     * are registered before the frame is attached.
     */
    init {
        frameLayout.addView(surfaceView)
        videoAdPlayer.setSurface(surfaceView.holder)
        videoAdPlayer.setAdPlaybackListener(adPlayerListener)
        videoAdPlayer.on(PlayerEvent.RenderFirstFrame::class, ::onAdPlayerRenderFirstFrame)
        videoAdPlayer.on(PlayerEvent.VideoSizeChanged::class, ::onAdPlayerVideoSizeChanged)
        // Attaches the frame to the initial group, and a null group leaves it unattached until a
        // later update.
        onAdViewGroupUpdate(newValue = adViewGroup)
    }

    private fun onAdPlayerRenderFirstFrame(event: PlayerEvent.RenderFirstFrame) {
        setVisible()
    }

    private fun onAdPlayerVideoSizeChanged(event: PlayerEvent.VideoSizeChanged) {
        frameLayout.setAspectRatio(event.aspectRatio)
    }

    /**
     * Removing from the old group before adding to the new one keeps the frame from having two
     * parents, and either side may be null.
     */
    override fun onAdViewGroupUpdate(oldValue: ViewGroup?, newValue: ViewGroup?) {
        oldValue?.removeView(frameLayout)
        newValue?.addView(frameLayout)
    }

    private fun setVisible(visible: Boolean = true) {
        // Posting runs the change on the frame's UI thread, in the order the calls were posted,
        // whichever thread the listener fires on.
        frameLayout.post {
            if (visible) {
                // A parent that isn't a ViewGroup keeps its background, and with no parent only
                // the two views change.
                frameLayout.parent?.setParentBackgroundColor(Color.BLACK)
                frameLayout.visibility = View.VISIBLE
                surfaceView.visibility = View.VISIBLE
            } else {
                frameLayout.parent?.setParentBackgroundColor(Color.TRANSPARENT)
                surfaceView.visibility = View.INVISIBLE
                frameLayout.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Takes the surface out of the frame, while the frame itself stays in its current view group.
     */
    fun release() {
        videoAdPlayer.removeAdPlaybackListener(adPlayerListener)
        videoAdPlayer.off(::onAdPlayerRenderFirstFrame)
        videoAdPlayer.off(::onAdPlayerVideoSizeChanged)
        frameLayout.removeAllViews()
    }
}
