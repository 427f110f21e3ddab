/*
 * Pairs a stored window duration with its live flag.
 */
package com.bitmovin.player.time

internal data class DurationHolder(val duration: Double, val isLive: Boolean)
