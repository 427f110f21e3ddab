/*
 * Small helpers for reading DASH data from player types: getting a DASH manifest from a timeline
 * window, listing a manifest's periods and a Metadata's entries, and converting a player emsg
 * message into the API's EventMessage.
 */
package com.bitmovin.player.metadata

import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.api.metadata.emsg.EventMessage
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.dash.manifest.Period
import com.google.android.exoplayer2.metadata.emsg.EventMessage as EMSGEventMessage

fun extractManifest(
    window: Timeline.Window,
): DashManifest? {
    return window.findManifest()
}

private fun Timeline.Window.findManifest(): DashManifest? {
    // The safe cast yields null for a window whose manifest is absent or not DASH.
    return manifest as? DashManifest
}

fun Metadata.eventMessages(): List<EventMessage> {
    return eventMessageEntries()
}

private fun Metadata.eventMessageEntries(): List<EventMessage> {
    // Each entry is cast to EventMessage, so a Metadata holding any other entry type throws
    // ClassCastException.
    return (0 until this.length()).map { index -> this.get(index) as EventMessage }
}

fun DashManifest.getPeriods(): List<Period> {
    return manifestPeriods()
}

private fun DashManifest.manifestPeriods(): List<Period> {
    return (0 until periodCount).map { getPeriod(it) }
}

fun EMSGEventMessage.toMetadataEventMessage() =
    EventMessage(
        schemeIdUri,
        value,
        durationMs.takeIf { it != C.TIME_UNSET },
        id,
        messageData,
    )
