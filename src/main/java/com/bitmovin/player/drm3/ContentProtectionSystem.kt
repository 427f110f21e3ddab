/*
 * Lists the DRM systems as a serializable enum; each constant serializes to the lowercase string
 * in its SerialName rather than its Kotlin name.
 */
package com.bitmovin.player.drm3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Enum holding currently usable DRM systems.
 */
@Serializable
@SerialName("com.bitmovin.player.drm.ContentProtectionSystem")
internal enum class ContentProtectionSystem {
    @SerialName("widevine")
    Widevine,

    @SerialName("playready")
    Playready,

    @SerialName("clearkey")
    Clearkey,
}
