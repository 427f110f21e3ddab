/*
 * Slides a bottom navigation view down by its own height when nested content scrolls toward its
 * end, and back up when content scrolls the other way, as a CoordinatorLayout behaviour. Scroll
 * events reach onNestedScroll, which picks hide or show from scrollState. Each of those cancels
 * any running animator, then animateTranslation starts a ViewPropertyAnimator whose end listener
 * clears currentAnimator. scrollState and currentAnimator are the state these calls share.
 */
package de.callemex.android.app.bottomBar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.animation.AnimationUtils

class BottomNavigationViewBehavior : CoordinatorLayout.Behavior<View>() {
    /**
     * Starts as SHOWING, so the first downward scroll hides the view and an upward scroll before
     * that does nothing.
     */
    private var scrollState: Int = SHOWING
    private var currentAnimator: ViewPropertyAnimator? = null
    private var lastChild: View? = null

    /**
     * States associated with last Scroll event
     */
    private companion object States {
        /**
         * The values only tell the two states apart; no arithmetic is done on them.
         */
        const val SHOWING = 2
        const val HIDING = 1
    }

    /**
     * Checks if vertical scroll is happening
     */
    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean {
        // This is an equality test, not a bit test, so a scroll reporting both vertical and
        // horizontal axes is rejected and no nested scroll callbacks follow for it.
        return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL
    }

    override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: View,
        layoutDirection: Int
    ): Boolean {
        lastChild = child
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    /**
     * Called when scroll happens below the BNV
     * Decreases/Increases translationY of BNV
     */
    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        // A positive dyConsumed means content moved toward its end. The state checks keep repeated
        // events in one direction from restarting the same animation: three downward events in a
        // row start one hide.
        if (scrollState != HIDING && dyConsumed > 0) {
            hide(child)
        } else if (scrollState != SHOWING && dyConsumed < 0) {
            show(child)
        }
    }

    /**
     * Hide logic
     */
    private fun hide(child: View) {
        // Cancelling first keeps two animators from competing over translationY when the direction
        // flips mid-animation.
        cancelAnimation(child)
        scrollState = HIDING
        // Translating by the full measured height moves the view just below its resting place; the
        // exit takes 175 ms, while the return in show takes 225 ms.
        val target: Int = child.measuredHeight
        val interpolator: TimeInterpolator = AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR
        animateTranslation(child, target, 175L, interpolator)
    }

    /**
     * Show logic
     */
    private fun show(child: View) {
        cancelAnimation(child)
        scrollState = SHOWING
        val target = 0
        val interpolator: TimeInterpolator =
            AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR
        animateTranslation(child, target, 225L, interpolator)
    }

    /**
     * Logic to set translationY properties
     */
    private fun animateTranslation(
        child: View, target: Int,
        duration: Long,
        interpolator: TimeInterpolator
    ) {
        currentAnimator = child.animate()
            .translationY(target.toFloat())
            .setInterpolator(interpolator)
            .setDuration(duration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Dropping the reference lets cancelAnimation skip views that have no running
                    // animation.
                    currentAnimator = null
                }
            })
    }

    /**
     * Cancels the running animation, if any
     */
    private fun cancelAnimation(child: View) {
        currentAnimator?.let {
            it.cancel()
            child.clearAnimation()
        }
    }
}
