/*
 * Decides from the playback position whether a scheduled ad should be preloaded or started.
 * Preloading starts preloadOffset before the resolved ad time.
 */
package com.bitmovin.player.ads2

internal fun AdItemController.shouldPreloadAd(currentTime: Double, contentDuration: Double): Boolean {
    return hasReachedPreloadTime(currentTime, contentDuration)
}

internal fun AdItemController.shouldStartAd(currentTime: Double, contentDuration: Double): Boolean {
    return hasReachedStartTime(currentTime, contentDuration)
}

private fun AdItemController.hasReachedPreloadTime(
    currentTime: Double,
    contentDuration: Double,
): Boolean {
    // Example: with an ad time of 30 and a preloadOffset of 5, preloading starts at currentTime
    // 25, while starting waits until 30.
    return currentTime >= resolveAdTime(contentDuration) - adItem.preloadOffset
}

private fun AdItemController.hasReachedStartTime(
    currentTime: Double,
    contentDuration: Double,
): Boolean {
    return currentTime >= resolveAdTime(contentDuration)
}
