/*
 * Holds optional source settings under a fixed serial name. Every field defaults to null, and the
 * timeline reference is encoded as a string through TimelineReferencePointSerializer.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.source.TimelineReferencePoint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.SourceOptionsContainer")
internal data class SourceOptionsContainer(
    var persistentPoster: Boolean? = null,
    var startOffset: Double? = null,
    @Serializable(with = TimelineReferencePointSerializer::class) var startOffsetTimelineReference: TimelineReferencePoint? = null,
)
