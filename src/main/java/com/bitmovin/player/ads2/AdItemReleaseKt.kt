/*
 * Releases an ad item controller by destroying its ads manager and marking it DESTROYED.
 */
package com.bitmovin.player.ads2

internal fun AdItemController.release() {
    destroyAdItem()
}

private fun AdItemController.destroyAdItem() {
    adsManager?.destroy()
    adsManager = null
    state = AdPlayerState.DESTROYED
}
