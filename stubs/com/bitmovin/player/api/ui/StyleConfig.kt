// Stands in for the video player SDK's UI style configuration (not served by any registry).
package com.bitmovin.player.api.ui

/**
 * isUiEnabled: whether the player draws its own controls; isHideFirstFrame: whether the first
 * frame stays hidden until playback starts.
 */
class StyleConfig {
    var isUiEnabled: Boolean = true
    var isHideFirstFrame: Boolean = false
}
