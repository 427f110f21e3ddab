/*
 * Contract for adding and removing video layouts, handling their events, stopping, and exposing a
 * SessionRegistry.
 */
package app.player.session

import app.player2.BaseVideoLayout

interface PlaybackSessionListener {

  fun getSessionRegistry(): SessionRegistry

  fun addListener(layout: BaseVideoLayout)

  fun stop()

  fun removeListener(layout: BaseVideoLayout)

  fun handleEvent(layout: BaseVideoLayout)
}
