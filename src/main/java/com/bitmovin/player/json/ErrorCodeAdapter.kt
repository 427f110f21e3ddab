/*
 * Gson adapter that writes an ErrorCode as a primitive holding its value. It reads the code back
 * by passing the JSON integer to ErrorCode.fromValue, so both directions must agree on the same
 * value.
 */
package com.bitmovin.player.json

import com.bitmovin.player.api.deficiency.ErrorCode
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class ErrorCodeAdapter : JsonSerializer<ErrorCode>, JsonDeserializer<ErrorCode> {
    override fun serialize(src: ErrorCode, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(src.value)
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ErrorCode {
        // asInt fails for input that is not numeric; fromValue decides how unknown numbers map.
        return ErrorCode.fromValue(json.asInt)
    }
}
