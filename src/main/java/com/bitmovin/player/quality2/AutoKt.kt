/*
 * Tests a string for the auto id, ignoring case.
 */
package com.bitmovin.player.quality2

internal fun String.isAuto(): Boolean {
    return this.equals("auto", ignoreCase = true)
}
