/*
 * Declares a callback that takes no arguments and fires on a playback event.
 */
package app.player

interface PlaybackCallback {
    fun onPlaybackEvent()
}
