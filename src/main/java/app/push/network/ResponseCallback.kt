/*
 * Finishes a suspended push-channel request with the OkHttp outcome. Transport failures, non-2xx
 * statuses and parse errors resume the continuation with Failure, while a parsed body resumes it
 * with Success. The visitor only supplies the response type that Gson parses into.
 */
package app.push.network

import app.util2.Failure
import app.util2.ResultWrapper
import app.util2.Success
import com.google.gson.Gson
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.internal.closeQuietly
import push.PushChannelResponse
import logging.Logger

/**
 * Callback to pass response to continuation. Include error handling and mapping.
 */
class ResponseCallback(
    private val continuation: Continuation<ResultWrapper<PushChannelResponse>>,
    private val gson: Gson,
    private val visitor: RequestPushChannelNetworkVisitor
) : Callback {

    override fun onFailure(call: Call, e: IOException) {

        continuation.resume(Failure(e))
    }

    override fun onResponse(call: Call, response: Response) {

        try {
            // Throwing here sends non-2xx statuses down the same catch path as parse errors, so
            // the caller gets a Failure whose message holds the HTTP code.
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")

            val body = response.body

            val pushChannelResponse = gson.fromJson<PushChannelResponse>(body?.charStream(), visitor.responseType)

            if (body != null) body.closeQuietly()
            response.closeQuietly()

            continuation.resume(Success(pushChannelResponse))

        } catch (e: Exception) {

            Logger.error(e)

            continuation.resume(Failure(e))
        } finally {
            response.closeQuietly()
        }
    }
}
