package com.bitmovin.player.scope

/**
 * Represents a screen resolution for display settings.
 *
 * @param width The width of the resolution.
 * @param height The height of the resolution.
 */
data class Resolution(val width: Int, val height: Int) {
    /**
     * Uses Double division, so 1920x1080 gives about 1.778. A height of 0 yields Infinity or NaN
     * instead of throwing.
     */
    val aspectRatio = width.toDouble() / height.toDouble()
}
