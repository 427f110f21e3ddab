/*
 * Serializes an OfflineContent to bytes. It copies the content's ID, root folder and source config
 * into an OfflineContentSurrogate and marshals its callbacks through
 * ParceledOfflineContentCallbacks. The surrogate is then encoded as JSON with the lenient Json
 * instance, and the resulting UTF-8 bytes are passed through identity.
 */
package com.bitmovin.player.offlinesupport

import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.drm2.DrmCallbacks
import com.bitmovin.player.drm2.OfflineContentCallbacks
import com.bitmovin.player.drm2.OfflineContentSurrogate
import com.bitmovin.player.drm2.ParceledOfflineContentCallbacks
import com.bitmovin.player.drm2.WidevineCallbacks
import com.bitmovin.player.drm2.identity
import com.bitmovin.player.json.JsonProvider
import com.bitmovin.player.offline.OfflineContent
import kotlinx.serialization.encodeToString

internal fun OfflineContent.serialize(): ByteArray {
    val json = JsonProvider.Companion.instance.lenientJson
    val snapshot = this.createSnapshot()
    val serialized = json.encodeToString(snapshot)

    return serialized.toByteArray().identity()
}

private fun OfflineContent.createSnapshot() =
    OfflineContentSurrogate(
        contentId = contentID,
        rootFolder = rootFolder,
        sourceConfig = sourceConfig,
        parceledCallbacks = ParceledOfflineContentCallbacks.marshallCallbacks(this.createCallbacks()),
    )

private fun OfflineContent.createCallbacks() = OfflineContentCallbacks(
    resourceIdentifierCallback = resourceIdentifierCallback,
    drmCallbacks = DrmCallbacks(
        widevineCallbacks = WidevineCallbacks(
            prepareMessageCallback = (sourceConfig.drmConfig as? WidevineConfig)?.prepareMessageCallback,
            prepareLicenseCallback = (sourceConfig.drmConfig as? WidevineConfig)?.prepareLicenseCallback,
        ),
    ),
)
