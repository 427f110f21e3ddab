package app.util4

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import org.json.JSONObject

/**
 * Extension function to convert a `JSONObject` to `JsonObject`.
 *
 * Example:
 *
 * ```kotlin
 * val jsonObject = JSONObject().apply {
 *     put("key", "value")
 * }
 *
 * val jsonObjectKotlin: JsonObject = jsonObject.toJsonObject()
 * ```
 *
 * @receiver `JSONObject`
 * @return `JsonObject`
 */
fun JSONObject.toJsonObject(): JsonObject {
    // Parse the JSONObject string and return it as a JsonObject
    return Json.parseToJsonElement(
        this.toString()
    ).jsonObject
}
