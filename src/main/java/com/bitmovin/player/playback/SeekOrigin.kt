/*
 * Tags each PlayheadChange seek or time shift as Internal or Public.
 */
package com.bitmovin.player.playback

enum class SeekOrigin {
    Internal,
    Public
}
