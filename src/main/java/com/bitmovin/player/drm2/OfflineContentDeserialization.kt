/*
 * Rebuilds OfflineContent from stored bytes by trying several formats in turn. Each attempt turns
 * its own exceptions into null, so deserialize throws only when every format fails. The surrogate
 * path restores the callbacks apart from the JSON-held source config and then reattaches them.
 */
package com.bitmovin.player.drm2

import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.utils.OfflineContentCallbacksCreatorProvider
import com.bitmovin.player.json.JsonProvider
import com.bitmovin.player.offline.OfflineContent
import com.bitmovin.player.offlinesupport.OfflineContentCreator
import com.bitmovin.player.util.ParcelUtil

import kotlinx.serialization.decodeFromString

// Tries the surrogate format first, then a parceled OfflineContent, then plain JSON.
internal fun deserialize(data: ByteArray): OfflineContent {
    return (tryDeserializeFallback(data)
        ?: deserializeFromParcel(data)
        ?: deserializeFromJson(data)
        ?: error("Could not recreated/deserialize OfflineContent from stored data"))
}

internal fun deserializeWithSurrogate(data: ByteArray): OfflineContent {
    val json = JsonProvider.instance.lenientJson
    val surrogate = json.decodeFromString<OfflineContentSurrogate>(data.decodeToString())

    // If the callbacks cannot be unmarshalled, loading still goes on: the callbacks become null
    // and the content is built without them.
    val callbacks = runCatching {
        @Suppress("UNCHECKED_CAST")
        ParcelUtil.unmarshall(
            surrogate.parceledCallbacks.data,
            OfflineContentCallbacksCreatorProvider.getOfflineContentCallbacksCreator()
        ) as OfflineContentCallbacks
    }.getOrNull()

    return with(surrogate) {
        // Callbacks are reattached only when the source's DRM config is a WidevineConfig; any
        // other DRM config, or none, is left untouched.
        callbacks?.also {
            val sourceConfig = sourceConfig
            var widevineConfig = sourceConfig.drmConfig as? WidevineConfig
            val widevineCallbacks = callbacks.drmCallbacks.widevine

            @Suppress("DEPRECATION")
            widevineConfig?.setPrepareMessageCallback(widevineCallbacks.messageCallback)
            @Suppress("DEPRECATION")
            widevineConfig?.setPrepareLicenseCallback(widevineCallbacks.licenseCallback)
        }

        // When the callbacks are null, the resource identifier callback passed here is null too.
        OfflineContent.createOfflineContent(
            contentId,
            rootFolder,
            sourceConfig,
            callbacks?.resourceIdentifierCallback
        )
    }
}

private fun deserializeFromParcel(data: ByteArray): OfflineContent? = runCatching {
    @Suppress("UNCHECKED_CAST")
    ParcelUtil.unmarshall(
        data,
        OfflineContentCreator
    ) as OfflineContent
}.getOrNull()

private fun deserializeFromJson(data: ByteArray): OfflineContent? = runCatching {
    JsonProvider.instance.prettyJson
        .decodeFromString<OfflineContent>(String(data))
}.getOrNull()

/**
 * Any error on the surrogate path, including a failure to decode the outer surrogate JSON, becomes
 * null so that the next format is tried.
 */
private fun tryDeserializeFallback(data: ByteArray): OfflineContent? {
    return runCatching {
        deserializeWithSurrogate(data)
    }.getOrNull()
}
