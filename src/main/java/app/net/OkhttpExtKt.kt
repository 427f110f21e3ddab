/*
 * Wraps OkHttp calls in Result values: awaitCall maps an IOException to NetworkError and an
 * unsuccessful status to HttpError, and the body and cookie helpers reuse it, closing the response
 * after reading its body or Set-Cookie headers.
 */
package app.net

import app.rest.ApiError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Cookie
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

suspend fun OkHttpClient.awaitCall(request: Request): app.billing.session.Result<ApiError, Response> {
    return try {
        val response = CallAwaiter.await(newCall(request))
        withContext(Dispatchers.IO) {
            // isSuccessful holds for codes 200 to 299, so a 404 becomes HttpError(404, message).
            if (response.isSuccessful) {
                app.billing.session.Result.Success(response)
            } else {
                app.billing.session.Result.Failure(ApiError.HttpError(response.code, response.message))
            }
        }
    } catch (e: IOException) {
        // Only IOException is turned into a Failure; other exceptions propagate.
        app.billing.session.Result.Failure(ApiError.NetworkError(e))
    }
}

suspend fun <A> OkHttpClient.awaitCallBody(request: Request, mapSuccessBody: (String) -> A) : app.billing.session.Result<ApiError,A> {
    val response = when (val r = awaitCall(request)) {
        is app.billing.session.Result.Success -> r.value
        is app.billing.session.Result.Failure -> return app.billing.session.Result.Failure(r.error)
    }
    val success = withContext(Dispatchers.Default) {
        response.use {
            // A missing body throws IllegalArgumentException instead of returning a Failure.
            val body = requireNotNull(response.body) { "null body for ${request.url} and response ${response.code}" }
            // use closes the body even if mapSuccessBody throws, and that exception propagates.
            body.use { mapSuccessBody(body.string()) }
        }
    }
    return app.billing.session.Result.Success(success)
}

suspend fun OkHttpClient.awaitCallCookie(request: Request): app.billing.session.Result<ApiError, List<Cookie>> {
    val response = when (val r = awaitCall(request)) {
        is app.billing.session.Result.Success -> r.value
        is app.billing.session.Result.Failure -> return app.billing.session.Result.Failure(r.error)
    }
    val cookies = withContext(Dispatchers.Default) {
        response.use {
            // Values Cookie.parse rejects become null and are dropped; without Set-Cookie headers
            // the list is empty.
            response.headers.values("Set-Cookie").mapNotNull { rawCookie ->
                Cookie.parse(request.url, rawCookie)
            }
        }
    }
    return app.billing.session.Result.Success(cookies)
}
