/*
 * Sends the billing session's HTTP calls through the given OkHttpClient, building each request
 * from URLs in AuthConfig and returning Result values that carry an ApiError on failure.
 * Body-based calls decode the response text with the shared Json instance, while the refresh and
 * session calls read the asid cookie from the response instead. Logout, cookie refresh and the
 * network part of session creation share one Mutex, so they never overlap one another; device and
 * user info fetches bypass it.
 */
package app.rest

import app.billing.session.AuthConfig
import app.billing.session.Result
import app.net.awaitCallCookie
import app.net.awaitCallBody
import jwt.Keys
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.Cookie
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * An implementation of [ApiService] based on OkHttp.
 */
class OkHttpRestClient(
    private val config: AuthConfig,
    private val okHttpClient: OkHttpClient,
    private val json: Json
) : ApiService {
    /** A mutex to restrict most of these operations to one at a time. Note that [fetchDeviceInfo] and
     * [fetchUserInfo] do not use it.
     */
    private val mutex = Mutex()

    // A unit that discards the string in a body
    object DiscardBody : (String) -> Unit {
        override fun invoke(value: String) {}
    }

    override suspend fun logout(): Result<ApiError, Unit> = mutex.withLock {
        val request = Request.Builder()
            .url(config.logoutUrl)
            .build()
        // The response text is dropped, so success reports only Unit.
        okHttpClient.awaitCallBody(request, DiscardBody)
    }

    override suspend fun fetchDeviceInfo(): Result<ApiError, Keys> {
        val request = Request.Builder()
            .url(config.jwksUrl)
            .build()
        // Decodes the body into Keys; the target type comes from the declared return type.
        return okHttpClient.awaitCallBody(request) {
            json.decodeFromString(it)
        }
    }

    override suspend fun fetchAsIdCookie(): Result<ApiError, Cookie> = mutex.withLock {
        val request = Request.Builder()
            .url(config.refreshUrl)
            .post("".toRequestBody())
            .build()

        // Failures are rewrapped unchanged; a success without an asid cookie throws instead of
        // returning Failure.
        when (val result = okHttpClient.awaitCallCookie(request)) {
            is Result.Success -> {
                val cookie = requireAsIdCookie(result.value)
                Result.Success(cookie)
            }
            is Result.Failure -> Result.Failure(result.error)
        }
    }

    override suspend fun createSession(receipts: List<ReceiptData>): Result<ApiError, SessionResponse> {
        val sessionBody = SessionBody(
            packageName = config.packageName,
            receipts
        )

        val url = config.googleSessionUrl
        // Checks the client's cookie jar, outside the lock, for an existing asid cookie on the
        // session URL.
        val hasAsId = okHttpClient.cookieJar.loadForRequest(url).any { it.name == "asid" }
        // Example: with asid present and tokens a and b, the URL gains forceassociate=true and the
        // response carries [a, b]; without asid, the URL is unchanged and the tokens are null.
        val receiptPurchaseTokens = if (hasAsId) receipts.map { it.purchaseToken } else null

        val urlFinal = if (hasAsId) {
            url.newBuilder()
                .addQueryParameter("forceassociate", "true")
                .build()
        } else {
            url
        }

        val body = json.encodeToString(sessionBody).toRequestBody("application/json".toMediaType())
        val request = Request.Builder()
            .url(urlFinal)
            .post(body)
            .build()

        // Only the call and the cookie extraction are serialized; the body and URL are built
        // beforehand.
        return mutex.withLock {
            when (val result = okHttpClient.awaitCallCookie(request)) {
                is Result.Success -> {
                    val asIdCookie = requireAsIdCookie(result.value)
                    val sessionResponse = SessionResponse(asIdCookie, receiptPurchaseTokens)
                    Result.Success(sessionResponse)
                }

                is Result.Failure -> Result.Failure(result.error)
            }
        }
    }

    override suspend fun fetchUserInfo(): Result<ApiError, UserInfo> {
        val request = Request.Builder()
            .url(config.userInfoUrl)
            .build()
        return okHttpClient.awaitCallBody(request) {
            json.decodeFromString<UserInfo>(it)
        }
    }

    /**
     * Picks the first cookie named asid; an absent one raises IllegalStateException, not an
     * ApiError.
     */
    private fun requireAsIdCookie(cookies: List<Cookie>): Cookie {
        return cookies.firstOrNull { it.name == "asid" }
            ?: throw IllegalStateException("No asid cookie found")
    }
}
