/*
 * Gson adapter that writes a WarningCode as a primitive holding its value. It reads the code back
 * by passing the JSON integer to WarningCode.fromValue, so the two directions must stay symmetric.
 */
package com.bitmovin.player.json

import com.bitmovin.player.api.deficiency.WarningCode
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class WarningCodeAdapter : JsonSerializer<WarningCode>, JsonDeserializer<WarningCode> {
    override fun serialize(src: WarningCode, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(src.value)
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): WarningCode {
        // asInt fails for input that is not numeric; fromValue decides how unknown numbers map.
        return WarningCode.fromValue(json.asInt)
    }
}
