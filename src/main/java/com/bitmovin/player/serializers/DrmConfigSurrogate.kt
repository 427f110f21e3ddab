/*
 * Turns a license URL, headers and clear-key entries into a shape where exactly one of widevine or
 * clearkey is non-null.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.drm.ClearKeyConfigEntry
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

// Only widevine and clearkey are serialized; the constructor properties are transient inputs
@Serializable
internal data class DrmConfigSurrogate(
        @Transient
        val licenseUrl: String? = null,
        @Transient
        val httpHeaders: Map<String, String>? = null,
        @Transient
        val clearKeyConfigEntries: List<ClearKeyConfigEntry>? = null
) {
    val widevine: DrmConfigContainer? =
            if (clearKeyConfigEntries == null) {
                // Header map entries become HttpHeader pairs, so two entries give a two-element
                // list, while a null map stays null.
                DrmConfigContainer(licenseUrl, httpHeaders?.map { HttpHeader(it.key, it.value) })
            } else {
                null
            }
    val clearkey: List<@Serializable(with = ClearKeyConfigEntrySerializer::class) ClearKeyConfigEntry>? =
            clearKeyConfigEntries
}
