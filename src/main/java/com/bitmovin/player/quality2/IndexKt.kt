/*
 * Returns its argument unchanged; findTrackIndex passes its results through it.
 */
package com.bitmovin.player.quality2

internal fun identity(level: Int): Int {
    return level
}
