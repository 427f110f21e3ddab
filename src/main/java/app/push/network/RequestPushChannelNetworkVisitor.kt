package app.push.network

import app.dispatch.DispatcherProvider
import app.util2.ResultWrapper
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import network2.AsyncVisitor
import okhttp3.OkHttpClient
import okhttp3.Request
import push.PushChannelResponse
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * Request implementation to process network request with
 * existing OkHttp and GSON instances.
 */
class RequestPushChannelNetworkVisitor(
    private val dispatchers: DispatcherProvider,
    val request: Request
) : AsyncVisitor<Request, PushChannelResponse> {

    /**
     * ResponseCallback reads this type to parse the response body.
     */
    val responseType: Class<PushChannelResponse> = PushChannelResponse::class.java

    /**
     * Apply some real work on given [params] and suspend until result is ready.
     *
     * The [params] have to contain both an [OkHttpClient] and a [Gson].
     */
    override suspend operator fun invoke(vararg params: Any?): ResultWrapper<PushChannelResponse> {

        var okHttp: OkHttpClient? = null
        var gson: Gson? = null

        // Params are matched by type, so their order does not matter. Other types are ignored, and
        // a later client or Gson overrides an earlier one.
        for (param in params) {
            when (param) {
                is OkHttpClient -> okHttp = param
                is Gson -> gson = param
            }
        }

        // Fails before any request is made if either the client or Gson is missing.
        if (okHttp == null || gson == null)
            throw IllegalArgumentException("Need both client and gson to apply ${RequestPushChannelNetworkVisitor::class.java.simpleName}")

        val httpClient = okHttp

        val jsonParser = gson

        // The call is enqueued from the main dispatcher. The coroutine suspends until
        // ResponseCallback resumes it with a Success or a Failure.
        return withContext(dispatchers.main) {
            suspendCoroutine<ResultWrapper<PushChannelResponse>> { continuation ->

                Logger.info("PushChannels: Request (${request.url}, $responseType)")

                val call = httpClient.run { newCall(request) }

                FirebasePerfOkHttpClient.enqueue(call, ResponseCallback(continuation, jsonParser, this@RequestPushChannelNetworkVisitor))
            }
        }
    }
}
