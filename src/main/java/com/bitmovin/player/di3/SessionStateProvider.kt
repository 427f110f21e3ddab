/*
 * Its single getter, typed as an ad view container, always returns null.
 */
package com.bitmovin.player.di3

import com.bitmovin.player.ads2.AdViewGroupContainer

class SessionStateProvider {
    fun getSessionState(): AdViewGroupContainer? {
        return null
    }
}
