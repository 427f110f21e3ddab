/*
 * Writes an Android Bitmap as a single string holding a PNG data URI; reading one back is not
 * supported and throws NotImplementedError.
 */
package com.bitmovin.player.serializers

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object BitmapSerializer : KSerializer<Bitmap> {
    /**
     * Declared as a primitive string, so formats expect one plain value rather than an object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("bitmap", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Nothing {
        throw NotImplementedError("Deserializing Bitmap not implemented")
    }

    override fun serialize(encoder: Encoder, value: Bitmap) {
        val byteArrayOutputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality of 100 is ignored; the whole compressed image is
        // buffered in memory before being encoded.
        value.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)

        val base64Image = "data:image/png;base64," + Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT)
        encoder.encodeString(base64Image)
    }

}
