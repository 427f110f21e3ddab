/*
 * Serializable surrogate for a thumbnail: a start/end time range, an image uri written under
 * "url", a text, and an optional x/y/w/h region. The uri is contextual, so its serializer must
 * come from the serializers module of the format in use. Each region property holds -1 when unset,
 * and every setter clamps any negative input to -1. Because they are marked EncodeDefault NEVER,
 * values equal to -1 are left out of the output.
 */
package com.bitmovin.player.serializers

import android.net.Uri
import kotlinx.serialization.Contextual
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("com.bitmovin.player.json.serializers.ThumbnailSurrogate")
internal class ThumbnailSurrogate(
    val start: Double,
    val end: Double,
    @SerialName("url")
    @Contextual
    val uri: Uri,
    val text: String
) {

    // -1 marks an unset value; unset values are never written
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    @SerialName("x")
    var x: Int = -1
        set(value) {
            // Any negative value, for example -5, becomes -1, so it equals the default and is not
            // encoded.
            field = if (value < 0) -1 else value
        }

    @EncodeDefault(EncodeDefault.Mode.NEVER)
    @SerialName("y")
    var y: Int = -1
        set(value) {
            field = if (value < 0) -1 else value
        }

    @EncodeDefault(EncodeDefault.Mode.NEVER)
    @SerialName("w")
    var width: Int = -1
        set(value) {
            field = if (value < 0) -1 else value
        }

    @EncodeDefault(EncodeDefault.Mode.NEVER)
    @SerialName("h")
    var height: Int = -1
        set(value) {
            field = if (value < 0) -1 else value
        }

    constructor(
        start: Double,
        end: Double,
        x: Int,
        y: Int,
        width: Int,
        height: Int,
        uri: Uri,
        text: String
    ) : this(start, end, uri, text) {
        // Assigning after the primary constructor routes each value through its clamping setter,
        // so x = -7 is stored as -1 and omitted.
        this.x = x
        this.y = y
        this.width = width
        this.height = height
    }
}
