/*
 * Converts Thumbnail objects to and from a compact JSON object whose short keys come from
 * JsonFields, which both directions share. The start and end times are plain doubles. The URI is
 * stored as its string form and reparsed with Uri.parse. The four integer geometry fields go
 * through the readInt and writeInt helpers.
 */
package com.bitmovin.player.json

import android.net.Uri
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class ThumbnailAdapter : JsonDeserializer<Thumbnail>, JsonSerializer<Thumbnail> {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Thumbnail {
        // asJsonObject fails on input that is not a JSON object. A missing key makes get return
        // null, so the following asDouble or asString call throws a NullPointerException rather
        // than a parse error.
        return json.asJsonObject.run {
            Thumbnail(
                start = get(JsonFields.START).asDouble,
                end = get(JsonFields.END).asDouble,
                x = readInt(JsonFields.X),
                y = readInt(JsonFields.Y),
                width = readInt(JsonFields.WIDTH),
                height = readInt(JsonFields.HEIGHT),
                uri = Uri.parse(get(JsonFields.URL).asString),
                text = get(JsonFields.TEXT).asString,
            )
        }
    }

    override fun serialize(src: Thumbnail, typeOfSrc: Type, context: JsonSerializationContext): JsonObject {
        return JsonObject().apply {
            addProperty(JsonFields.START, src.start)
            addProperty(JsonFields.END, src.end)
            // The string from toString is what Uri.parse reads back in deserialize.
            addProperty(JsonFields.URL, src.uri.toString())
            addProperty(JsonFields.TEXT, src.text)
            writeInt(JsonFields.X, src.x)
            writeInt(JsonFields.Y, src.y)
            writeInt(JsonFields.WIDTH, src.width)
            writeInt(JsonFields.HEIGHT, src.height)
        }
    }

    /**
     * Both serialize and deserialize use these keys, so changing a value makes previously written
     * JSON unreadable.
     */
    object JsonFields {
        const val START = "start"
        const val END = "end"
        const val URL = "url"
        const val TEXT = "text"
        const val X = "x"
        const val Y = "y"
        const val WIDTH = "w"
        const val HEIGHT = "h"
    }
}
