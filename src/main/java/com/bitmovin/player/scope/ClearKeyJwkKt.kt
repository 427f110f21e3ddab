/*
 * Turns a ClearKey entry's hex key and optional key ID into base64url strings and puts them into a
 * JSON Web Key object of type oct.
 */
package com.bitmovin.player.scope

import com.bitmovin.player.api.drm.ClearKeyConfigEntry
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

fun ClearKeyConfigEntry.toForcedBase64Key(): String {
    return key.padToEvenLength()
        .toForcedHexBinary()
        .encodeBase64()
}

fun ClearKeyConfigEntry.forcedBase64Kid(): String? {
    return kid?.padToEvenLength()
        ?.toForcedHexBinary()
        ?.encodeBase64()
}

fun ClearKeyConfigEntry.toForcedJsonWebKey(
    missingKidPlaceholder: String
): JsonObject = buildJsonObject {
    put("kty", "oct")
    // A missing kid falls back to the caller's placeholder, so the object always has a kid field.
    put("kid", forcedBase64Kid() ?: missingKidPlaceholder)
    put("k", toForcedBase64Key())
}
