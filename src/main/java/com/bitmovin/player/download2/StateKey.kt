/*
 * Value key over period, group and track indices, compared field by field.
 */
package com.bitmovin.player.download2

private data class StateKey(
    val periodIndex: Int,
    val groupIndex: Int,
    val trackIndex: Int
)
