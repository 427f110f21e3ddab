/*
 * True while the referenced CastButtonController has not been garbage collected.
 */
package com.bitmovin.player.cast

import java.lang.ref.WeakReference

internal fun WeakReference<CastButtonController>.isAlive(): Boolean {
    return get() != null
}
