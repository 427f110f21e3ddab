/*
 * Maps TimelineReferencePoint to the lowercase strings "start" and "end" and back, so the value
 * appears as a plain string primitive in the encoded output.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.source.TimelineReferencePoint
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TimelineReferencePointSerializer : KSerializer<TimelineReferencePoint> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("TimelineReferencePoint", PrimitiveKind.STRING)

    /**
     * This when is used as an expression, so it must be exhaustive. With no else branch, adding a
     * new TimelineReferencePoint case would stop this from compiling.
     */
    override fun serialize(encoder: Encoder, value: TimelineReferencePoint) =
        when (value) {
            TimelineReferencePoint.Start -> encoder.encodeString("start")
            TimelineReferencePoint.End -> encoder.encodeString("end")
        }

    /**
     * Matching is case-sensitive. Any other string, such as "END" or "middle", decodes to Start
     * instead of raising an error.
     */
    override fun deserialize(decoder: Decoder): TimelineReferencePoint =
        when (decoder.decodeString()) {
            "start" -> TimelineReferencePoint.Start
            "end" -> TimelineReferencePoint.End
            else -> TimelineReferencePoint.Start
        }
}
