/*
 * Describes a comment frame as five required strings, so decoding fails if any one of them is
 * absent.
 */
package com.bitmovin.player.serializers

import kotlinx.serialization.Serializable

@Serializable
@SuppressWarnings("ConstructorParameterNaming")
private data class CommentFrameSurrogate(
        val language: String,
        val description: String,
        val text: String,
        val id: String,
        val type: String
)
