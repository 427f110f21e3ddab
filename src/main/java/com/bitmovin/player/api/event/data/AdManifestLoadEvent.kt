/*
 * Ad break event that also holds the ad configuration; the ad break may be null.
 */
package com.bitmovin.player.api.event.data

import com.bitmovin.player.model.advertising.AdBreak
import com.bitmovin.player.model.advertising.AdConfiguration

class AdManifestLoadEvent(val adConfiguration: AdConfiguration, adBreak: AdBreak? = null) : AdBreakEvent(adBreak)
