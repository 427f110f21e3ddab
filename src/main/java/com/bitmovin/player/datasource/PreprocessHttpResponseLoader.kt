/*
 * Loads a whole HTTP response body from the wrapped data source, lets a preprocessing callback
 * replace the response, and serves the resulting bytes through read. Nothing is fetched until
 * availableBytes is read. That getter blocks the calling thread and reads the body on the IO
 * dispatcher. It then builds an HttpResponse from the source's URI, status code and headers,
 * passes it to the callback, and stores a stream over the returned body. read and close act only
 * on that stored stream, so read reports end of input until availableBytes has been read.
 */
package com.bitmovin.player.datasource

import com.bitmovin.player.api.network.HttpRequest
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.network.HttpResponse
import com.bitmovin.player.api.network.PreprocessHttpResponseCallback
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.k_2
import java.io.ByteArrayInputStream
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

internal class PreprocessHttpResponseLoader(
    private val httpRequest: HttpRequest,
    private val preprocessHttpResponseCallback: PreprocessHttpResponseCallback,
    private val dataSourceType: HttpRequestType,
    private val baseDataSource: HttpDataSource,
    private val scopeProvider: CoroutineScopeProvider,
    overallBytesToRead: Long,
) {
    /**
     * Construction fails with an IllegalStateException when the length is outside the Int range,
     * e.g. 3,000,000,000.
     */
    private val bytesToRead: Int = overallBytesToRead.clampToIntOrElse {
        error("overallBytesToRead must be <= ${Int.MAX_VALUE}")
    }

    private var currentStream: ByteArrayInputStream? = null

    val availableBytes get() = createInputStream().available()

    private fun createInputStream() = runBlocking {
        val allBytes = readAllData(baseDataSource)
        val response = buildResponse(allBytes)
        val processedResponse = preprocessResponse(response)
        val processedBytes = processedResponse.body

        ByteArrayInputStream(processedBytes).also {
            currentStream = it
        }
    }

    fun read(buffer: ByteArray, offset: Int, readLength: Int) =
        currentStream?.read(buffer, offset, readLength) ?: C.RESULT_END_OF_INPUT

    fun close() {
        currentStream?.close()
    }

    private fun buildResponse(body: ByteArray): HttpResponse =
        HttpResponse(
            httpRequest,
            baseDataSource.uri?.toString() ?: error("Uri in DataSource must not be null"),
            baseDataSource.responseCode,
            baseDataSource.responseHeaders.flattenHeaders(),
            body,
        )

    /**
     * When the callback returns null, the unmodified response is used.
     */
    private fun preprocessResponse(response: HttpResponse) = preprocessHttpResponseCallback
        .preprocessHttpResponse(dataSourceType, response)
        ?.get() ?: response

    private suspend fun readAllData(source: k_2) = withContext(scopeProvider.dispatchers.io) {
        when (bytesToRead) {
            // An unset length reads until end of input, and any other value reads at most that
            // many bytes.
            C.LENGTH_UNSET -> source.readAll()
            else -> source.readBytes(bytesToRead)
        }
    }
}
