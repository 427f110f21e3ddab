/*
 * A serializable data class that holds an id, timing values, a type string and a string map of
 * client attributes.
 */
package com.bitmovin.player.serializers

import kotlinx.serialization.Serializable

@Serializable
internal data class DateRangeMetadataSurrogate(
    val id: String,
    val classLabel: String?,
    val startDate: Double,
    val duration: Double?,
    val plannedDuration: Double?,
    val endOnNext: Boolean,
    val clientAttributes: Map<String, String>,
    val type: String
)
