/*
 * Abstracts HTTP fetching in two styles. Blocking methods throw IOException, and suspending
 * methods wrap the outcome in ResultWrapper.
 */
package network2

import app.util2.ResultWrapper
import java.io.IOException
import java.lang.reflect.Type

interface NetworkManager {

    /**
     * Fetches the URL and parses the body into clazz. A null cacheStrategy leaves caching to the
     * implementation.
     */
    @Throws(IOException::class)
    fun <T> fetch(url: String, clazz: Class<T>, cacheStrategy: CacheStrategy? = null): T

    @Throws(IOException::class)
    fun fetchRaw(url: String, cacheStrategy: CacheStrategy? = null): NetworkResponse

    @Throws(IOException::class)
    fun <T> fetchType(url: String, type: Type): T

    suspend fun <T> fetchTypeAsync(url: String, type: Type): ResultWrapper<T>

    suspend fun <T> fetchAsync(url: String, clazz: Class<T>, cacheStrategy: CacheStrategy? = null): ResultWrapper<T>

    /**
     * The optional token goes with the request.
     */
    suspend fun fetchResponseAsync(url: String, cacheStrategy: CacheStrategy, token: String? = null): ResultWrapper<NetworkResponse>

    /**
     * Runs the visitor and returns its wrapped result.
     */
    suspend fun <Request, Response> executeAsync(visitor: AsyncVisitor<Request, out Response>): ResultWrapper<Response>

    @Throws(IOException::class)
    fun <Request, Response> execute(visitor: LegacyNetworkVisitor<out Request, Response>): Response
}
