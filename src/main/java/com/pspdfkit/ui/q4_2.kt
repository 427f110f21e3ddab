/*
 * A frame layout whose recycle call forwards to each direct child that implements the same
 * recycling interface, skipping all other children.
 */
package com.pspdfkit.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.pspdfkit.internal.vi_2

internal class q4_2 : FrameLayout, vi_2 {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    override fun recycle() {
        for (i: Int in 0 until childCount) {
            (getChildAt(i) as? vi_2)?.recycle()
        }
    }
}
