/*
 * Callbacks for playback being started, prepared and released.
 */
package com.bitmovin.player.core

interface PlaybackLifecycleListener {
    fun onStarted()
    fun onPrepared()
    fun onReleased()
}
