/*
 * Reads an OfflineContent from a JSON object keyed by single letters. Key c holds the content id,
 * b holds the root folder, and a holds a nested SourceConfig decoded by the injected deserializer.
 * Each key is fetched through getOrThrow, and the three values are then passed to
 * OfflineContent.create.
 */
package com.bitmovin.player.json.compatibility

import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.jsonutil.getOrThrow
import com.bitmovin.player.offline.OfflineContent
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class V2OfflineContentAdapter(private val sourceConfigDeserializer: JsonDeserializer<SourceConfig>) :
        JsonDeserializer<OfflineContent> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): OfflineContent {
        val jsonObject = json.asJsonObject

        val contentId = getOrThrow(jsonObject, "c").asString

        val rootFolder = getOrThrow(jsonObject, "b").asString

        // The outer context is forwarded unchanged and may be null.
        val sourceConfig = sourceConfigDeserializer.deserialize(
            getOrThrow(jsonObject, "a"),
            SourceConfig::class.java,
            context,
        )

        return OfflineContent.create(contentId, rootFolder, sourceConfig)
    }
}
