package com.bitmovin.player.ui

import android.view.View

internal fun View.hideView() {
    setInvisibleIfNeeded()
}

internal fun View.showView() {
    setVisibleIfNeeded()
}

/**
 * Visibility is checked and changed in a later post, so quick opposite calls both queue and the
 * last one wins.
 */
private fun View.setInvisibleIfNeeded() {
    post { if (this.visibility != View.INVISIBLE) setInvisible() }
}

private fun View.setInvisible() {
    this.visibility = View.INVISIBLE
}

private fun View.setVisibleIfNeeded() {
    post { if (this.visibility != View.VISIBLE) setVisible() }
}

private fun View.setVisible() {
    this.visibility = View.VISIBLE
}
