/*
 * A single release hook shared by the controllers and playback services.
 */
package com.bitmovin.player.core

interface Disposable {
    fun dispose()
}
