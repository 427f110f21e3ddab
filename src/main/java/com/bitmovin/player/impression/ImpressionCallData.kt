/*
 * Describes one impression call as a kotlinx-serializable record with the fixed serial name given
 * below.
 */
package com.bitmovin.player.impression

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * utcTimestamp is written under the key timestamp; isStoredImpression is never serialized and
 * reads back as false.
 */
@Serializable
@SerialName("com.bitmovin.player.core.impression.ImpressionCallData")
internal class ImpressionCallData(
    val version: String = "3.34.0",
    val domain: String,
    val key: String,
    @SerialName("timestamp")
    val utcTimestamp: Long? = null,
    val platform: String,
    private val type: String,
    @Transient
    val isStoredImpression: Boolean = false
)
