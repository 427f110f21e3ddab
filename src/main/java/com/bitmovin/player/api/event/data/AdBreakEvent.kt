/*
 * Base event carrying an optional ad break, null unless one is passed.
 */
package com.bitmovin.player.api.event.data

import com.bitmovin.player.model.advertising.AdBreak

abstract class AdBreakEvent internal constructor(val adBreak: AdBreak? = null) : BitmovinPlayerEvent()
