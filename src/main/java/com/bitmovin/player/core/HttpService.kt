/*
 * Sends an HTTP POST on the scope provider's IO dispatcher and maps the outcome to a PostResult,
 * delegating header, body and stream handling to HttpUtils.
 */
package com.bitmovin.player.core

import com.bitmovin.player.scope.CoroutineScopeProvider
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.withContext

internal class HttpService(
    private val scopeProvider: CoroutineScopeProvider,
) : HttpClient {

    override suspend fun post(
        url: URL,
        contentType: ContentType,
        headers: Map<String, String>,
        body: String,
        connectionTimeout: Long?,
    ): PostResult = withContext(scopeProvider.dispatchers.io) {
        // A failure opening the connection returns early, so the disconnect in the finally block
        // only runs on an opened connection.
        val connection = try {
            FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
        } catch (e: IOException) {
            return@withContext PostResult.Failure(null, e)
        }

        return@withContext try {
            connection.requestMethod = "POST"
            connectionTimeout?.let { connection.connectTimeout = it.toInt() }
            HttpUtils.setHeaders(connection, contentType, headers)
            connection.doOutput = true
            // Only Json bodies are written; with any other content type the body is not sent.
            if (contentType == ContentType.Json) {
                HttpUtils.writeBody(connection, body)
            }

            if (HttpUtils.isSuccessCode(connection.responseCode)) {
                val result = HttpUtils.readString(connection.inputStream)
                PostResult.Success(result)
            } else {
                // Non-2xx responses give a Failure carrying the error stream text, or null when
                // there is none.
                val result = connection.errorStream?.let { HttpUtils.readString(it) }
                PostResult.Failure(result)
            }
        } catch (e: IOException) {
            PostResult.Failure(null, e)
        } finally {
            connection.disconnect()
        }
    }
}
