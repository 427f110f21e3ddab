/*
 * Converts user preferences to and from UTF-8 JSON text for a DataStore, supplying a shared
 * default instance when no data exists and reporting malformed input as corruption.
 */
package app.epaper3

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.epaper4.EPaperUserPreferences
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Reads and writes [EPaperUserPreferences] as JSON for the DataStore.
 */
object EPaperUserPreferencesSerializer : Serializer<EPaperUserPreferences> {
    override val defaultValue: EPaperUserPreferences
        get() = defaultPreferences

    /**
     * Created once and returned by every defaultValue read.
     */
    private val defaultPreferences = EPaperUserPreferences()

    override suspend fun readFrom(input: InputStream): EPaperUserPreferences {
        try {
            val data: EPaperUserPreferences = Json.decodeFromString(
                deserializer = EPaperUserPreferences.serializer(),
                string = input.readBytes().decodeToString()
            )
            return data
        } catch (ex: SerializationException) {
            // Wrapping decode failures in CorruptionException hands them to DataStore's corruption
            // handling rather than surfacing a serialization error.
            throw CorruptionException("Cannot read ePaper proto data file. $ex")
        }
    }

    override suspend fun writeTo(t: EPaperUserPreferences, output: OutputStream) {
        // Encoded JSON is written as UTF-8 bytes on the IO dispatcher.
        withContext(Dispatchers.IO) {
            output.write(Json.encodeToString(EPaperUserPreferences.serializer(), t).encodeToByteArray())
        }
    }
}
