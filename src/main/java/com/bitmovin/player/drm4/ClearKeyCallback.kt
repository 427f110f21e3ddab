/*
 * Answers ClearKey key requests locally, with no network call: the license JSON is built once from
 * the config with a placeholder key id, and each request fills it in.
 */
package com.bitmovin.player.drm4

import com.bitmovin.player.api.drm.ClearKeyConfig
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.MediaDrmCallback
import java.util.UUID

internal class ClearKeyCallback(clearKeyConfig: ClearKeyConfig) : MediaDrmCallback {
    companion object {
        private const val PLACEHOLDER = "{{BIT-PLACEHOLDER}}"
    }

    private val licenseJson = buildLicenseRequest(clearKeyConfig, PLACEHOLDER).toString()

    /**
     * If the request names no key id, the placeholder is replaced with an empty string.
     */
    override fun executeKeyRequest(uuid: UUID, request: ExoMediaDrm.KeyRequest): ByteArray =
        licenseJson.replace(PLACEHOLDER, extractKid(request)).toByteArray()

    override fun executeProvisionRequest(uuid: UUID, request: ExoMediaDrm.ProvisionRequest): ByteArray {
        // Provisioning is not supported for ClearKey
        throw UnsupportedOperationException()
    }
}
