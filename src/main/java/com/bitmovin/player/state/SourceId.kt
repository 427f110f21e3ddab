package com.bitmovin.player.state

/**
 *  Baza pentru actiuni asociate optional unui sourceId
 */
internal sealed class SourceId<out T : Action>(val sourceId: String? = null)
