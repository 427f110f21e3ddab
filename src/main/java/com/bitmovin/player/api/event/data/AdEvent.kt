/*
 * Base event carrying an optional ad, null unless one is passed.
 */
package com.bitmovin.player.api.event.data

import com.bitmovin.player.model.advertising.Ad

abstract class AdEvent internal constructor(val ad: Ad? = null) : BitmovinPlayerEvent()
