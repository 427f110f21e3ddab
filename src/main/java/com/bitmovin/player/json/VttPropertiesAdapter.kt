/*
 * Serialize-only Gson adapter for VttProperties that hands the work, together with the Gson
 * context, to VttPropertiesSerializer; it registers no custom reading rule.
 */
package com.bitmovin.player.json

import com.bitmovin.player.media.subtitle.vtt.VttProperties
import com.bitmovin.player.vtt.VttPropertiesSerializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class VttPropertiesAdapter : JsonSerializer<VttProperties> {
    override fun serialize(src: VttProperties, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return VttPropertiesSerializer.serialize(context, src)
    }
}
