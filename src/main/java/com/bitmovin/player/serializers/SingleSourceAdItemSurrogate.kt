/*
 * Holds an ad source type, an offset and a tag, serialized under the explicit serial name given
 * here.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.advertising.AdSourceType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.bitmovin.player.json.serializers.SingleSourceAdItemSurrogate")
internal data class SingleSourceAdItemSurrogate(val client: AdSourceType, val offset: String, val tag: String)
