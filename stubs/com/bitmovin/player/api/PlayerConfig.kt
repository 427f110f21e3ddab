// Stands in for the video player SDK's player configuration (not served by any registry).
package com.bitmovin.player.api

import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.ui.StyleConfig

class PlayerConfig {
    var styleConfig: StyleConfig = StyleConfig()
    var advertisingConfig: AdvertisingConfig = AdvertisingConfig()
}
