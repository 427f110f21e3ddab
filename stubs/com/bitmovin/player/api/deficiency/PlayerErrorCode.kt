// Stands in for the video player SDK's player error codes (not served by any registry).
package com.bitmovin.player.api.deficiency

/**
 * Codes of PlayerEvent.Error; value is the number reported with the error.
 */
enum class PlayerErrorCode(val value: Int) {
    LicenseAuthenticationFailed(1016)
}
