/*
 * Fades a frame in and out by animating its alpha over the platform's short animation time, and
 * switches its visibility to match, so callers can check visibility to tell whether the frame is
 * shown.
 */
package de.callemex.android.app.epaper

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * [FrameLayout] for thumbnail viewer with fade animation.
 */
class IssueThumbnailFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val animationDuration: Long = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

    fun fadeOut() {
        animate()
            .alpha(0f)
            .setDuration(animationDuration)
            .setListener(object : AnimatorListenerAdapter() {
                // The frame becomes GONE only once the fade ends, and the listener then removes
                // itself.
                override fun onAnimationEnd(animation: Animator) {
                    this@IssueThumbnailFrameLayout.visibility = View.GONE
                    animation.removeListener(this)
                }
            })
    }

    fun fadeIn() {
        // Starting transparent and visible lets the fade run even from GONE; clearing the listener
        // keeps a fadeOut listener from hiding the frame afterwards.
        alpha = 0f
        visibility = View.VISIBLE
        animate()
            .alpha(1f)
            .setDuration(animationDuration)
            .setListener(null)
    }
}
