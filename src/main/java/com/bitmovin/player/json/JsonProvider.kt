/*
 * Exposes four shared Json configurations under role names, each read from PlayerJson on every
 * access.
 */
package com.bitmovin.player.json

import kotlinx.serialization.json.Json

object JsonProvider {

    val default: Json
        get() = PlayerJson.cafJson
    val strict: Json
        get() = PlayerJson.eventJson
    val pretty: Json
        get() = PlayerJson.offlineJson
    val lenient: Json
        get() = PlayerJson.sourceJson
}
