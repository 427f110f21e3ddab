/*
 * A guard that throws IllegalStateException for a source already attached to a player.
 */
package com.bitmovin.player.core

object SourceAttachmentChecks {
    fun PlayerSource.ensureNotAttached() {
        check(!isAttachedToPlayer) { "The source is already attached to a player" }
    }
}
