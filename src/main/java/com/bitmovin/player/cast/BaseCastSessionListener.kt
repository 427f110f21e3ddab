/*
 * Gives every SessionManagerListener<CastSession> callback an empty body, so a subclass overrides
 * only the session events it reacts to and inherits no-ops for the rest.
 */
package com.bitmovin.player.cast

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener

/**
 * Abstract although it declares no abstract members, so it is used only through a subclass, which
 * may override any subset of the eight callbacks.
 */
internal abstract class BaseCastSessionListener : SessionManagerListener<CastSession> {
    override fun onSessionStarting(castSession: CastSession) {
        // no-op
    }

    override fun onSessionEnding(castSession: CastSession) {
        // no-op
    }

    override fun onSessionStartFailed(
        castSession: CastSession,
        error: Int,
    ) {
        // no-op
    }

    override fun onSessionEnded(
        castSession: CastSession,
        error: Int,
    ) {
        // no-op
    }

    override fun onSessionResuming(
        castSession: CastSession,
        sessionId: String,
    ) {
        // no-op
    }

    override fun onSessionResumed(
        castSession: CastSession,
        wasSuspended: Boolean,
    ) {
        // no-op
    }

    override fun onSessionSuspended(
        castSession: CastSession,
        reason: Int,
    ) {
        // no-op
    }

    override fun onSessionResumeFailed(
        castSession: CastSession,
        error: Int,
    ) {
        // no-op
    }
}
