package com.bitmovin.player.serializers

import android.graphics.Bitmap
import com.bitmovin.player.media.subtitle.vtt.VttProperties
import kotlinx.serialization.Contextual
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

// Optional fields are left out of the output while they are null
@OptIn(ExperimentalSerializationApi::class)
@Serializable
internal data class CueEventSurrogate(
    val start: Double,
    val end: Double,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val text: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val html: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @Contextual val image: Bitmap? = null,
    @Contextual val vtt: VttProperties
)
