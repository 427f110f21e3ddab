package app.util4

import kotlinx.serialization.json.JsonElement

/**
 * Extension function to convert a `Map<String, JsonElement>?` to `Map<String, Any>`.
 *
 * Example:
 *
 * ```kotlin
 * val jsonMap: Map<String, JsonElement>? = /* some map with keys and JsonElement values */
 *
 * val objectMap: Map<String, Any> = jsonMap.toObjectMap()
 * ```
 *
 * @receiver `Map<String, JsonElement>?`
 * @return `Map<String, Any>`
 */
fun Map<String, JsonElement>?.toObjectMap(): Map<String, Any> {
    // Values stay JsonElement instances; only the declared type widens to Any, and nothing is
    // converted to Kotlin primitives.
    val map = mutableMapOf<String, Any>()

    // Copy every entry into the result map; a null receiver yields an empty map
    this?.forEach { (key, value) ->
        map[key] = value
    }

    return map
}
