/*
 * Two hooks, onPlay and onPause, with no arguments or result.
 */
package fullscreen

interface PlayerControls {

    fun onPlay()

    fun onPause()
}
