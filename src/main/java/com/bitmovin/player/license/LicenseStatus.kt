package com.bitmovin.player.license

/**
 * Describes the status of the licensing checks.
 */
internal enum class LicenseStatus {
    /**
     * Means the licensing check is still pending and was not finished yet.
     */
    Pending,

    /**
     * Credentials were valid and has access to the player.
     */
    Granted,

    /**
     * Credentials were invalid and the player wasn't able to authenticate.
     */
    Denied,
}
