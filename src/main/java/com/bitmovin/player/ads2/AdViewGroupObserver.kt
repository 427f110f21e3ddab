/*
 * Receives the previous and current ad ViewGroup. The previous one defaults to null.
 */
package com.bitmovin.player.ads2

import android.view.ViewGroup

internal interface AdViewGroupObserver {
    fun adViewGroupUpdate(oldViewGroup: ViewGroup? = null, newViewGroup: ViewGroup?)
}
