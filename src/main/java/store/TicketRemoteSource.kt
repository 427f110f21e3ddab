/*
 * Runs the two network steps of the ticket exchange. fetchConfiguration reads the discovery
 * document and rejects one whose isValid is false. exchange posts the ticket to the endpoint that
 * the caller takes from that document. The network manager passes its OkHttp client, and
 * optionally a Gson, to the inner visitor; this class's Gson is the fallback.
 */
package store

import app.dispatch.DispatcherProvider
import app.util2.Failure
import app.util2.ResultWrapper
import app.util2.Success
import com.google.gson.Gson
import de.callemex.android.auth.whoami.data.models.remote.JwtRequest
import de.callemex.android.auth.whoami.data.models.remote.JwtResponse
import de.callemex.android.auth.whoami.data.models.remote.ODCResponse
import de.callemex.android.auth.whoami.error.InvalidOIDDiscoveryConfigurationException
import kotlinx.coroutines.withContext
import network2.AsyncVisitor
import network2.NetworkManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import ticket.Ticket

/**
 * Reads the OpenID discovery document and exchanges a granting ticket at the token endpoint it
 * names.
 */
class TicketRemoteSource(
    private val networkManager: NetworkManager,
    private val gson: Gson,
    private val openIdUrl: String,
    private val dispatcherProvider: DispatcherProvider
) {

    /**
     * A document without a token endpoint fails with InvalidOIDDiscoveryConfigurationException.
     */
    suspend fun fetchConfiguration(): ResultWrapper<ODCResponse> =
        when (val result = networkManager.fetchAsync(openIdUrl, ODCResponse::class.java)) {
            is Success -> if (result.value.isValid()) result else Failure(InvalidOIDDiscoveryConfigurationException())
            is Failure -> result
        }

    /**
     * Puts the ticket value into the tgt field of a JwtRequest and hands it to the network manager
     * with a visitor that performs the request.
     */
    suspend fun exchange(tokenEndpoint: String, ticket: Ticket): ResultWrapper<JwtResponse> =
        networkManager.executeAsync(TokenRequestVisitor(tokenEndpoint, JwtRequest(tgt = ticket.value)))

    /**
     * Posts the request as JSON with the manager's OkHttp client and reads the answer with its Gson.
     */
    private inner class TokenRequestVisitor(
        private val url: String,
        private val body: JwtRequest
    ) : AsyncVisitor<JwtRequest, JwtResponse> {

        override suspend fun invoke(vararg params: Any?): ResultWrapper<JwtResponse> {
            // Without an OkHttpClient among the params this throws instead of returning a Failure,
            // because it runs outside the try.
            val client = params.filterIsInstance<OkHttpClient>().firstOrNull()
                ?: throw IllegalArgumentException("Need a client to apply ${TokenRequestVisitor::class.java.simpleName}")
            // A Gson passed by the manager wins: params (client, gson2) parse with gson2, params
            // (client) alone with this source's gson.
            val parser = params.filterIsInstance<Gson>().firstOrNull() ?: gson
            // The blocking execute() runs on the IO dispatcher so the caller's thread is not held.
            return withContext(dispatcherProvider.io) {
                try {
                    val request = Request.Builder()
                        .url(url)
                        .post(parser.toJson(body).toRequestBody("application/json".toMediaType()))
                        .build()
                    // use closes the response even when parsing throws. The status code is not
                    // read, so any body that parses becomes a Success; Store then checks idToken.
                    client.newCall(request).execute().use { response ->
                        Success(parser.fromJson(response.body?.charStream(), JwtResponse::class.java))
                    }
                } catch (e: Exception) {
                    // Network, I/O and parsing errors all become a Failure, so exchange does not
                    // throw for them.
                    Failure(e)
                }
            }
        }
    }
}
