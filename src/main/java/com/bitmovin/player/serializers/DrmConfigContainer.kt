/*
 * Serializable holder for a license URL, stored under the key LA_URL, and an optional list of
 * headers; a null header list is never written, even when the format encodes defaults, while
 * licenseUrl follows the format's default setting.
 */
package com.bitmovin.player.serializers

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("com.bitmovin.player.json.serializers.DrmConfigContainer")
internal data class DrmConfigContainer(
        @SerialName("LA_URL")
        val licenseUrl: String? = null,
        @EncodeDefault(EncodeDefault.Mode.NEVER)
        val headers: List<HttpHeader>? = null
)
