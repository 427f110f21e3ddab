/*
 * Reports a cast PlayerState as changed when there is no previous state, or when currentTime or
 * duration differ.
 */
package com.bitmovin.player.time

import com.bitmovin.player.casting.PlayerState

internal fun isPlayerStateChanged(new: PlayerState, prev: PlayerState?) = when {
    prev === null || new.isDifferent(prev) -> true
    else -> false
}

private infix fun PlayerState.isDifferent(prev: PlayerState) = prev.currentTime != currentTime
    || prev.duration != duration
