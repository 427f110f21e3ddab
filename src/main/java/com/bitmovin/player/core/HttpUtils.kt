package com.bitmovin.player.core

import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.OutputStreamWriter
import java.net.HttpURLConnection

/**
 * All text sent or read by these helpers is encoded as UTF-8.
 */
internal object HttpUtils {
    /**
     * Returns true if [code] is at least 200 and below 300.
     *
     * @param code An HTTP status code.
     */
    fun isSuccessCode(code: Int): Boolean = code in 200 until 300

    /**
     * Reads a `String` from [stream] in UTF-8 encoding.
     *
     * @param stream The [InputStream] from which the `String` will be read.
     */
    fun readString(stream: InputStream) = String(stream.readBytes(), Charsets.UTF_8)

    /**
     * Writes the given [body] into the [connection]'s output stream in UTF-8 encoding.
     *
     * @param connection The [HttpURLConnection] associated with the request.
     * @param body The `String` to write to the request's body.
     */
    @Throws(IOException::class)
    fun writeBody(connection: HttpURLConnection, body: String) {
        // Both use blocks close the writer and stream even if writing throws, ending the request
        // body.
        connection.outputStream.use { outputStream ->
            BufferedWriter(OutputStreamWriter(outputStream, "UTF-8")).use { bufferedWriter ->
                bufferedWriter.write(body)
                bufferedWriter.flush()
            }
        }
    }

    /**
     * Sets the request [headers] and the right value for its `Content-Type`.
     *
     * @param connection The [HttpURLConnection] associated with the request.
     * @param contentType The [ContentType] of the request's body.
     * @param headers The [Map] with the request headers.
     */
    fun setHeaders(
        connection: HttpURLConnection,
        contentType: ContentType,
        headers: Map<String, String>,
    ) {
        // Caller headers are set first, so a Content-Type among them is overwritten by
        // contentType.value.
        headers.forEach { (name, value) ->
            connection.setRequestProperty(name, value)
        }
        connection.setRequestProperty("Content-Type", contentType.value)
    }
}
