package app.network2

import kotlinx.coroutines.suspendCancellableCoroutine
import network2.CacheStrategy
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Sets the request's Cache-Control from the strategy; a null strategy leaves the request as it is.
 * A negative maxAge sets no max-age.
 */
fun Request.Builder.applyCacheStrategy(cacheStrategy: CacheStrategy?): Request.Builder {
    if (cacheStrategy == null) return this
    val cacheControl = CacheControl.Builder()
    if (cacheStrategy.noCache) cacheControl.noCache()
    if (cacheStrategy.noStore) cacheControl.noStore()
    if (cacheStrategy.maxAge >= 0) cacheControl.maxAge(cacheStrategy.maxAge, TimeUnit.SECONDS)
    return cacheControl(cacheControl.build())
}

/**
 * Runs the call on OkHttp's dispatcher and resumes with its response; a failed call resumes with
 * its IOException. Cancelling the coroutine cancels the call.
 */
suspend fun Call.await(): Response = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { cancel() }
    enqueue(object : Callback {
        override fun onResponse(call: Call, response: Response) {
            continuation.resume(response)
        }

        override fun onFailure(call: Call, e: IOException) {
            continuation.resumeWithException(e)
        }
    })
}
