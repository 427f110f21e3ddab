/*
 * Creates controllers and tracks them until they are removed or disposed.
 */
package com.bitmovin.player.ads2

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.diagnostics.PlayerWarningCallback

internal class DefaultScheduledAdItemManager : ScheduledAdItemManager {

    private val scheduledAdItems = mutableListOf<AdItemController>()

    override fun createAdItem(
        adItem: AdItem,
        warningCallback: PlayerWarningCallback
    ): AdItemController {
        val controller = AdItemController(adItem, warningCallback)
        scheduledAdItems.add(controller)
        return controller
    }

    /**
     * The controller is released even if this manager never tracked it.
     */
    override fun removeAdItem(scheduledAdItem: AdItemController) {
        scheduledAdItem.release()
        scheduledAdItems.remove(scheduledAdItem)
    }

    /**
     * Each tracked controller is released before the list is emptied, so later removeAdItem calls
     * find nothing to remove.
     */
    override fun dispose() {
        scheduledAdItems.forEach { it.release() }
        scheduledAdItems.clear()
    }
}
