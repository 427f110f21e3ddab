package com.bitmovin.player.ads2

import android.view.ViewGroup
import android.view.ViewParent

/**
 * Takes a ViewParent so callers can pass View.parent directly.
 */
internal fun ViewParent.setParentBackgroundColor(color: Int) {
    when (val localParent = this) {
        is ViewGroup -> localParent.setBackgroundColor(color)
        // a parent that is not a view group is ignored
    }
}
