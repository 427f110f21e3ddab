/*
 * Holds a nullable ViewGroup. Every later assignment, even of the same value, passes the old and
 * new values to onViewGroupChanged. The constructor value notifies no one.
 */
package com.bitmovin.player.ads2

import android.view.ViewGroup
import kotlin.properties.Delegates

internal class AdViewGroupContainer(
    viewGroup: ViewGroup?,
) {

    var onViewGroupChanged: ((ViewGroup?, ViewGroup?) -> Unit)? = null
    var viewGroup: ViewGroup? by Delegates.observable(viewGroup) { _, old, new ->
        onViewGroupChanged?.invoke(old, new)
    }
}
