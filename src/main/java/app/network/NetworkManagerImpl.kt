/*
 * Performs HTTP GET calls through one shared OkHttpClient and turns responses into raw strings,
 * OkHttp responses or Gson-parsed objects. The four blocking methods run the call on the caller's
 * thread through the Firebase Performance execute wrapper. The three suspend fetch methods move to
 * the io dispatcher, suspend on the await extension, and return Success or Failure instead of
 * letting an IOException escape. The private helpers parse and readBodyString serve those suspend
 * paths.
 */
package app.network

import android.accounts.NetworkErrorException
import androidx.annotation.WorkerThread
import app.dispatch.DispatcherProvider
import app.network2.applyCacheStrategy
import app.network2.await
import app.util2.Failure
import app.util2.ResultWrapper
import app.util2.Success
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import network2.AsyncVisitor
import network2.CacheStrategy
import network2.LegacyNetworkVisitor
import network2.NetworkManager
import network2.NetworkResponse
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.closeQuietly
import kotlinx.coroutines.withContext
import java.io.IOException
import java.lang.reflect.Type
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

@WorkerThread
class NetworkManagerImpl(
        private val client: OkHttpClient,
        private val gson: Gson,
        private val dispatcherProvider: DispatcherProvider
) : NetworkManager {

    /**
     * Reads the whole body into a string before closing the response, so the returned
     * NetworkResponse holds no open stream. A missing body gives a null string alongside the
     * status code.
     */
    override fun fetchRaw(url: String, cacheStrategy: CacheStrategy?): NetworkResponse {
        Timber.v("HTTP request ($url)")

        val request = Request.Builder().url(url)
        val response = FirebasePerfOkHttpClient.execute(client.newCall(request.applyCacheStrategy(cacheStrategy).build()))
        val json = response.body?.string()
        val networkResponse = NetworkResponse(json, response.code)
        response.closeQuietly()

        return networkResponse
    }

    /**
     * An IOException from the call becomes Failure. Status and parse errors are turned into
     * results by parse.
     */
    override suspend fun <T> fetchAsync(url: String, clazz: Class<T>, cacheStrategy: CacheStrategy?): ResultWrapper<T> {
        return withContext(dispatcherProvider.io) {
            Timber.v("HTTP request ($url, $clazz)")

            val request = Request.Builder().url(url).applyCacheStrategy(cacheStrategy).build()
            try {
                val response = client.newCall(request).await()
                response.use { it.parse<T>(clazz) }
            } catch (e: IOException) {
                Failure(e)
            }
        }
    }

    /**
     * A null token sends no Authorization header. Any other value is sent as "Bearer <token>".
     */
    override suspend fun fetchResponseAsync(url: String, cacheStrategy: CacheStrategy, token: String?): ResultWrapper<NetworkResponse> {
        return withContext(dispatcherProvider.io) {
            return@withContext try {
                Timber.v("HTTP request ($url)")

                var request = Request.Builder().url(url)
                token?.let {
                    request = request.addHeader("Authorization", "Bearer $it")
                }
                val response = client.newCall(request.applyCacheStrategy(cacheStrategy).build())
                        .await()
                response.use {
                    // A success result needs both a 2xx status and a body. For example, a 404 with
                    // message Not Found gives Failure with "Request failed with code: 404 and
                    // message "Not Found"".
                    when (response.isSuccessful && response.body != null) {
                        // readBodyString rethrows a read error at this point, so an IOException
                        // from string() reaches the catch below.
                        true -> Success(NetworkResponse(response.body!!.readBodyString(), response.code))
                        false -> Failure(IOException("Request failed with code: ${response.code} and message \"${response.message}\""))
                    }
                }
            } catch (ioe: IOException) {
                Timber.e(ioe, "network request failed")
                Failure(ioe)
            }
        }
    }


    /**
     * The request and result are unchecked casts of the visitor's generic types. The visitor's
     * request must therefore be an okhttp3.Request.
     */
    override fun <Request, Response> execute(visitor: LegacyNetworkVisitor<out Request, Response>): Response {
        try {
            val request = visitor.request as okhttp3.Request

            Timber.v("HTTP request (${request.url}, ${visitor.resultType})")

            val response = FirebasePerfOkHttpClient.execute(client.newCall(request))

            Timber.v("HTTP status code: '${response.code}' for '${response.request.url}'")

            // When the visitor asks for okhttp3.Response, the open response is returned unread and
            // unclosed, so the caller owns closing it.
            if (visitor.resultType == okhttp3.Response::class.java) {
                return response as Response
            } else {
                val reader = response.body?.charStream()
                val result = try {
                    gson.fromJson(reader, visitor.resultType)
                } finally {
                    reader?.closeQuietly()
                    response.closeQuietly()
                }
                return result as Response
            }
        } catch (cce: ClassCastException) {
            throw ClassCastException()
        }
    }

    /**
     * The status code is only logged. A non-2xx body is handed to Gson like a success body.
     */
    override fun <T> fetchType(url: String, type: Type): T {
        Timber.v("HTTP request ($url, $type)")

        val request = Request.Builder().url(url).build()
        val response = FirebasePerfOkHttpClient.execute(client.newCall(request))

        Timber.v("HTTP status code: ${response.code} for ${response.request.url}")

        val reader = response.body?.charStream()
        val result = try {
            gson.fromJson<T>(reader, type)
        } finally {
            reader?.closeQuietly()
            response.closeQuietly()
        }
        return result
    }

    override suspend fun <T> fetchTypeAsync(url: String, type: Type): ResultWrapper<T> {
        return withContext(dispatcherProvider.io) {
            Timber.v("HTTP request ($url, ${type.toString()})")

            val request = Request.Builder().url(url).build()
            try {
                val response = client.newCall(request).await()
                response.use { it.parse<T>(type) }
            } catch (e: IOException) {
                Failure(e)
            }
        }
    }

    /**
     * Delegates everything, including thread choice, to the visitor. No dispatcher switch happens
     * here.
     */
    override suspend fun <Request, Response> executeAsync(visitor: AsyncVisitor<Request, out Response>): ResultWrapper<Response> {
        return visitor.invoke(client, gson)
    }

    /**
     * Runs the same blocking flow as fetchType, with a Class target and the cache strategy applied
     * to the request.
     */
    override fun <T> fetch(url: String, clazz: Class<T>, cacheStrategy: CacheStrategy?): T {
        Timber.v("HTTP request ($url, $clazz)")

        val request = Request.Builder().url(url)
        val response = FirebasePerfOkHttpClient.execute(client.newCall(request.applyCacheStrategy(cacheStrategy).build()))

        Timber.v("HTTP status code: ${response.code} for ${response.request.url}")

        val reader = response.body?.charStream()
        val result = try {
            gson.fromJson(reader, clazz)
        } finally {
            reader?.closeQuietly()
            response.closeQuietly()
        }
        return result
    }

    /**
     * Resumes at once with runCatching's result, so a failure from string() is thrown to the
     * caller rather than swallowed.
     */
    private suspend fun ResponseBody.readBodyString(): String {
        return suspendCoroutine { continuation ->
            continuation.resumeWith(runCatching { string() })
        }
    }
    /**
     * A non-2xx response returns Failure(NetworkErrorException) without reading the body. Any
     * Throwable from Gson, including a runtime parse error, also becomes Failure.
     */
    private fun <T> Response.parse(type: Type): ResultWrapper<T> {
        if (!isSuccessful) {
            return Failure(NetworkErrorException())
        }
        val responseBody = body
        return try {
            Success(gson.fromJson<T>(responseBody?.charStream(), type))
        } catch (e: Throwable) {
            Failure(e)
        } finally {
            responseBody?.closeQuietly()
            this.closeQuietly()
        }
    }
}
