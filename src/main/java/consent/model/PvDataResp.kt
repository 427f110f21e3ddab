/*
 * Serializable response holding optional CCPA and GDPR campaigns, each carrying a nullable uuid.
 * Its toString encodes the whole object as JSON through the shared converter. Encoding runs inside
 * attempt, which yields an Either, and a failed attempt falls back to the default data class text.
 */
package consent.model

import consent.JsonConverter
import consent.converter
import consent.util.attempt
import consent.util.functional.Either
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer

@Serializable
@SerialName("com.sourcepoint.cmplibrary.data.network.model.optimized.PvDataResp")
data class PvDataResp(
    val ccpa: Campaign?,
    val gdpr: Campaign?,
) {
    @Serializable
    @SerialName("com.sourcepoint.cmplibrary.data.network.model.optimized.PvDataResp.Campaign")
    data class Campaign(val uuid: String?)

    override fun toString(): String {
        // Falls back to the default representation if JSON encoding fails
        val result = attempt {
            val json = JsonConverter.converter()
            // The serializer is looked up in the converter's module from the inferred PvDataResp
            // type.
            json.encodeToString(json.serializersModule.serializer(), this@PvDataResp)
        }
        /**
         * Any failure captured as Left becomes null here, which triggers the fallback below.
         */
        val text = when (result) {
            is Either.Right -> result.value
            is Either.Left -> null
        }
        return text ?: super.toString()
    }
}
