/*
 * Supplies the display size as a Resolution through ScopeProvider, converting the Point returned
 * by s0_2.O.
 */
package com.bitmovin.player.scope

import android.content.Context
import android.graphics.Point
import p6.s0_2

/**
 * Measures the resolution of the display.
 */
class DisplayResolutionProvider(private val context: Context) : ScopeProvider<Resolution> {

    /**
     * Because this is lazy, the display is measured once, on first access, and later changes are
     * not seen.
     */
    override val scope: Resolution by lazy {
        val displaySize = s0_2.O(context)

        displaySize.toResolution()
    }
}

private fun Point.toResolution(): Resolution {
    return Resolution(width = x, height = y)
}
