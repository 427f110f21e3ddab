/*
 * Receives active-source changes and can be disposed to stop listening.
 */
package com.bitmovin.player.factory2

import com.bitmovin.player.core.Disposable
import com.bitmovin.player.core.PlayerSource

internal interface PlaylistEventListener : Disposable {
    fun onSourceChanged(old: PlayerSource?, new: PlayerSource?)
}
