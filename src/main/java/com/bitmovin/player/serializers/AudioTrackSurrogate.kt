/*
 * Serializable data holder for an audio track's URL, label, id, default flag, language and roles,
 * with each role resolved contextually.
 */
package com.bitmovin.player.serializers

import com.bitmovin.player.api.media.MediaTrackRole
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name is the type name that polymorphic formats write.
 */
@Serializable @SerialName("com.bitmovin.player.json.serializers.AudioTrackSurrogate")
internal data class AudioTrackSurrogate(val url: String?, val label: String?, val id: String,
                                        val default: Boolean, val lang: String?,
                                        val roles: List<@Contextual MediaTrackRole>)
