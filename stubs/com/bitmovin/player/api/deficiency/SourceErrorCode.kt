// Stands in for the video player SDK's source error codes (not served by any registry).
package com.bitmovin.player.api.deficiency

/**
 * Codes of SourceEvent.Error; value is the number reported with the error.
 */
enum class SourceErrorCode(val value: Int) {
    General(1020)
}
