package consent

import consentmodel.ConsentEntry
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

/**
 * Only decoding is transformed; encoding writes the map unchanged.
 */
object MapTransformingSerializer : JsonTransformingSerializer<Map<String, ConsentEntry>>(
    MapSerializer(String.serializer(), ConsentEntry.serializer())
) {

    // Copies the entries of a JSON object; any other element becomes an empty object.
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // LinkedHashMap keeps the entries in their JSON order.
        val map = (element as? JsonObject)?.let { LinkedHashMap(it) } ?: emptyMap()
        return JsonObject(map)
    }
}
