/*
 * Creates a controller for each ad item with a warning callback attached, removes controllers, and
 * can be disposed.
 */
package com.bitmovin.player.ads2

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.core.Disposable
import com.bitmovin.player.diagnostics.PlayerWarningListener

@Suppress("TooManyFunctions")
internal interface ScheduledAdItemManager : Disposable {
    fun createAdItem(
        adItem: AdItem,
        warningCallback: PlayerWarningListener,
    ): AdItemController

    fun removeAdItem(adItem: AdItemController)
}
