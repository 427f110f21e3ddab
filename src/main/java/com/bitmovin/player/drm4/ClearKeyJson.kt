/*
 * Helpers for the ClearKey JSON exchange. One reads the first key id from a key request's JSON
 * body. The other builds the temporary license object from the config's entries.
 */
package com.bitmovin.player.drm4

import com.bitmovin.player.api.drm.ClearKeyConfig
import com.bitmovin.player.json.JsonProvider
import com.bitmovin.player.scope.toJwk
import com.google.android.exoplayer2.drm.ExoMediaDrm
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

internal fun extractKid(request: ExoMediaDrm.KeyRequest): String {
    val json = JsonProvider.getDefaultJson()

    // The request bytes are decoded with the platform default charset, and a body that is not a
    // JSON object yields an empty key id.
    val jsonElement = json.parseToJsonElement(
        String(request.data)
    )
    (jsonElement as? JsonObject)?.let { obj ->
        return when (obj.containsKey("kids")) {
            // Only the first kids entry is used: {"kids":["a","b"]} gives "a".
            true -> {
                (obj["kids"] as JsonArray)[0]
                    .jsonPrimitive
                    .content
            }
            else -> ""
        }
    }
    return ""
}

internal fun buildLicenseRequest(
    config: ClearKeyConfig,
    missingKidPlaceholder: String
) = buildJsonObject {
    put("type", "temporary")
    putJsonArray("keys") {
        config.entries.forEach {
            // Each config entry becomes one element of keys and receives the placeholder.
            add(it.toJwk(missingKidPlaceholder))
        }
    }
}
