/*
 * Wraps an ad schedule list, defaulting to empty, and hands its encoding to
 * ScheduleSurrogateSerializer.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.advertising.AdItem
import kotlinx.serialization.Serializable

@Serializable(with = ScheduleSurrogateSerializer::class)
internal data class ScheduleSurrogate(val schedule: List<AdItem> = emptyList())
