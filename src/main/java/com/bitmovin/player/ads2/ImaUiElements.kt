/*
 * Maps the player's IMA UI element enum onto the IMA SDK's UiElement constants.
 */
package com.bitmovin.player.ads2

import com.bitmovin.player.api.advertising.ima.ImaUiElement
import com.google.ads.interactivemedia.v3.api.UiElement

/**
 * The when is exhaustive, so a new enum entry fails to compile until it is mapped.
 */
internal fun ImaUiElement.toUiElement() = when (this) {
    ImaUiElement.AdAttribution -> UiElement.AD_ATTRIBUTION
    ImaUiElement.Countdown -> UiElement.COUNTDOWN
}
