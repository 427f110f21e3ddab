package com.bitmovin.player.cast

import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.MediaQueue
import com.google.android.gms.cast.framework.media.RemoteMediaClient

/**
 * Get the connected cast session.
 * @return CastSession object or null if not available or connected.
 */
internal val CastContext.connectedCastSession: CastSession?
    get() = sessionManager.currentCastSession?.takeIf {
        // Unlike remoteMediaClient and mediaQueue below, this filters out a current session that
        // is not connected.
        it.isConnected
    }

/**
 * Get the [RemoteMediaClient] object of the current cast session.
 * @return RemoteMediaClient object or null if not available.
 */
internal val CastContext.remoteMediaClient: RemoteMediaClient?
    get() = sessionManager.currentCastSession?.remoteMediaClient

/**
 * Get the media queue of the current cast session.
 * @return MediaQueue object or null if not available.
 */
internal val CastContext.mediaQueue: MediaQueue?
    get() = remoteMediaClient?.mediaQueue
