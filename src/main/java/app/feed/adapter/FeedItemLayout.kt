package app.feed.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * The frame a feed row is nested in; the row's margins within it give the gap between rows.
 * It spans the list's width, so its row is measured at that width.
 */
class FeedItemLayout(context: Context) : FrameLayout(context) {
    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
