/*
 * Contract for adding one source, which may be null, to the cast queue, with disposal.
 */
package com.bitmovin.player.cast

import com.bitmovin.player.core.Disposable
import com.bitmovin.player.core.PlayerSource

internal interface CastQueueInserter : Disposable {
    fun insertItem(source: PlayerSource?)
}
