package com.bitmovin.player.ads2

/**
 * Adds no members; it is an AdPlaybackListener used for tracking.
 */
internal interface AdTrackingListener : AdPlaybackListener
