/*
 * Wraps an opaque uid as a Playlist identifier when it is an android.util.Pair, and as a Source
 * identifier otherwise.
 */
package com.bitmovin.player.loading

import android.util.Pair

internal sealed class SourceIdentifier {
    data class Source(
        val uid: Any,
    ): SourceIdentifier()
    data class Playlist(
        val uid: Any,
    ): SourceIdentifier()

    companion object Factory {
        fun create(uid: Any): SourceIdentifier {
            return if (uid is Pair<*, *>) {
                Playlist(uid)
            } else {
                Source(uid)
            }
        }
    }
}
