/*
 * Hides the cover's lock animation when an animation it listens to ends, then removes itself, so
 * each registration acts once; cancel, repeat and start do nothing.
 */
package de.callemex.android.app.epaper.view

import android.animation.Animator
import android.view.View

class RemoveOnEndListener(val view: IssueCoverView) : Animator.AnimatorListener {
  override fun onAnimationCancel(animation: Animator) {}

  override fun onAnimationRepeat(animation: Animator) {}

  override fun onAnimationEnd(animation: Animator) {
    view.binding.lockAnimation.run {
      visibility = View.GONE
      removeAnimatorListener(this@RemoveOnEndListener)
    }
  }

  override fun onAnimationStart(animation: Animator) {}
}
