/*
 * Links player sources and cast queue item ids in both directions, with an optional change
 * listener, a connection flag and a destroy step.
 */
package com.bitmovin.player.cast

import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.PlayerSource

internal interface CastSourceMapper {

    fun getSourceByCastId(castItemId: Int): PlayerSource?

    fun getCastItemId(source: Source) : Int?

    fun addListener(listener: (() -> Unit)?)

    val isConnected: Boolean

    fun destroy()
}
