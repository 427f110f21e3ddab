package app.feed.adapter

import android.content.Context
import android.widget.FrameLayout

/**
 * The frame a feed row is nested in; the row's margins within it give the gap between rows.
 */
class FeedItemLayout(context: Context) : FrameLayout(context)
