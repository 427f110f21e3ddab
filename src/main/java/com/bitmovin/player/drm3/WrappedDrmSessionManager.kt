/*
 * Forwards every DrmSessionManager call to a DefaultDrmSessionManager except acquireSession, which
 * takes one extra reference on each returned session and records it. releaseSessions drops those
 * extra references and then releases the manager, so sessions stay open beyond their users until
 * the cache releases them.
 */
package com.bitmovin.player.drm3

import androidx.annotation.RequiresApi
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.DrmSessionManager

/**
 * A wrapper around the default DrmSessionManager.
 *
 * Keeps track of acquired sessions so they can be released together.
 */
@RequiresApi(18)
internal class WrappedDrmSessionManager(
    private val delegate: DefaultDrmSessionManager,
) : DrmSessionManager by delegate {

    private val sessions: MutableList<DrmSession> = ArrayList()

    fun releaseSessions() {
        val iterator = sessions.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            entry.release(null)
        }
        sessions.clear()
        // release() is delegated, so the wrapped manager is released only after every recorded
        // session.
        release()
    }

    override fun acquireSession(
            eventDispatcher: DrmSessionEventListener.EventDispatcher?,
            format: Format,
    ): DrmSession? {
        return delegate.acquireSession(eventDispatcher, format)?.let {
            // This extra acquire keeps the session open after its caller releases its own
            // reference, and releaseSessions balances it.
            it.acquire(eventDispatcher)
            sessions.add(it)
            return it
        }
    }
}
