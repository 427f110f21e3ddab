package app.epaper3

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule

/**
 * Shared [ObjectMapper] with Kotlin support that tolerates unknown properties and invalid subtypes.
 */
object JsonMapper : ObjectMapper() {
    init {
        // An invalid subtype id gives null instead of failing the whole parse.
        disable(DeserializationFeature.FAIL_ON_INVALID_SUBTYPE)
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        // Lets Jackson use Kotlin constructors and default parameter values.
        registerKotlinModule()
    }
}
