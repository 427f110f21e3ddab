/*
 * Holds a license call response for kotlinx.serialization; missing fields become null, and the
 * analytics key fills analyticsKey.
 */
package com.bitmovin.player.license

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.core.licensing.LicenseCallResponse")
internal data class LicenseCallResponse(
    val status: String? = null,
    val message: String? = null,

    @SerialName("analytics")
    val analyticsKey: String? = null,
)
