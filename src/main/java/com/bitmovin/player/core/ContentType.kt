/*
 * Maps content types to MIME strings; only JSON is defined.
 */
package com.bitmovin.player.core

enum class ContentType(val value: String) {
    Json("application/json")
}
