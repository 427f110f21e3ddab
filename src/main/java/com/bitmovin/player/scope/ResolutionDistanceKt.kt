package com.bitmovin.player.scope

import kotlin.math.abs

/**
 * Calculate the Manhattan distance between two resolutions.
 *
 * This function computes the Manhattan distance, also known as taxicab distance,
 * between the current resolution and a given resolution. The Manhattan distance
 * is the sum of the absolute differences between their coordinates.
 *
 * @param other The other resolution to compare with.
 * @return The Manhattan distance between the current resolution and the given resolution.
 */
fun Resolution.manhattanDistance(other: Resolution): Int {
    // For example, 1920x1080 against 1280x720 gives 640 + 360 = 1000.
    return abs(this.width - other.width) + abs(this.height - other.height)
}
