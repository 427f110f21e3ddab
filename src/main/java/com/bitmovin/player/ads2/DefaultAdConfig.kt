/*
 * Holds an optional replaceContentDuration as an AdConfig, compared by value.
 */
package com.bitmovin.player.ads2

import com.bitmovin.player.api.advertising.AdConfig

internal data class DefaultAdConfig(
    override val replaceContentDuration: Double?,
) : AdConfig
