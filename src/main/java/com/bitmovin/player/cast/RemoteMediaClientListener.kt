/*
 * Receives the current RemoteMediaClient, which may be null, and can be reset.
 */
package com.bitmovin.player.cast

import com.google.android.gms.cast.framework.media.RemoteMediaClient

internal interface RemoteMediaClientListener {
    fun setRemoteMediaClient(remoteMediaClient: RemoteMediaClient?)
    fun reset()
}
