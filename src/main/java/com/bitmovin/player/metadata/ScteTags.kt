package com.bitmovin.player.metadata

import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.utils.MetadataConverter
import com.google.android.exoplayer2.source.hls.playlist.k_2

/**
 * Find all metadata in a list that hasn't been emitted before
 */
internal fun List<k_2>.getUnseenMetadata(seenTags: HashSet<k_2>): List<Metadata> = this
    .filterNot { seenTags.contains(it) }
    .onEach { seenTags.add(it) }
    .map { MetadataConverter.convertScteTagToScteMetadata(it) }

/**
 * Copies the tag, replacing only its second field and keeping a and c.
 */
private fun k_2.withStartOffset(startOffsetUs: Long): k_2 = k_2(a, startOffsetUs, c)

/**
 * Offset the start of each tag by [timeReference].
 *
 * @param timeReference The timeReference is the relative start time of the window.
 */
internal fun List<k_2>.offsetTags(timeReference: Long): List<k_2> = this.map {
    // Adds timeReference to b, e.g. b 2000 with timeReference 5000 gives 7000.
    it.withStartOffset(it.b + timeReference)
}
