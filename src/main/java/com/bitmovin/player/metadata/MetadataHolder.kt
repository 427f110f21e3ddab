/*
 * Pairs an API Metadata value with its type label, such as SCTE.
 */
package com.bitmovin.player.metadata

import com.bitmovin.player.api.metadata.Metadata

internal data class MetadataHolder(
    val metadata: Metadata,
    val type: String,
)
