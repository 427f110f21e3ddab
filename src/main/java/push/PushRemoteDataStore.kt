/*
 * Sends push requests to the backend for channel lookup, token registration and subscription
 * changes. Every request goes through buildRequest, which adds a JSON body when one is given,
 * optional basic auth and a signature. NetworkManager then runs the request. Channel lookup is a
 * suspend call that returns a ResultWrapper, while registration and subscription return Flowables.
 */
package push

import app.dispatch.DispatcherProvider
import app.pushchannel.PushChannel
import app.pushchannel.PushChannelSubscriptions
import app.push.network.RequestPushChannelNetworkVisitor
import app.util2.Failure
import app.util2.ResultWrapper
import app.util2.Success
import com.google.gson.Gson
import io.reactivex.Flowable
import network2.LegacyNetworkVisitor
import network2.NetworkManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody

class PushRemoteDataStore(private val url: String,
                          private val pushClient: String,
                          private val networkManager: NetworkManager,
                          private val authenticationSignature: RequestSigner,
                          private val gson: Gson,
                          private val basicAuth: String,
                          private val dispatcherProvider: DispatcherProvider) {

    private fun <P> buildRequest(url: String, entity: P?): Request {
        val builder = Request.Builder()
                .url(url)

        // Without an entity the builder keeps OkHttp's default GET; with one, the request becomes
        // a POST carrying the entity as JSON.
        entity?.let {
            val body: RequestBody = RequestBody.create(JSON_MEDIA_TYPE, gson.toJson(it))
            builder.post(body)
        }

        if (!basicAuth.isBlank()) {
            builder.addHeader("Authorization", basicAuth)
        }

        // Signing comes last, so the signer receives the final URL, body and headers.
        return authenticationSignature.signRequest(builder.build())
    }

    /**
     * The token is appended to the path unescaped. A failure is logged and returned as the
     * Failure, so callers keep their stored channels.
     */
    suspend fun fetchChannels(pushToken: String): ResultWrapper<List<PushChannel>> {
        val request = buildRequest(url + PUSH_ENDPOINT_CHANNELS + pushToken, null)
        // A success with null data becomes an empty list, so an empty result stays distinct from a
        // failure.
        return when (val response = networkManager.executeAsync(RequestPushChannelNetworkVisitor(dispatcherProvider, request))) {
            is Success -> Success(response.value.data ?: emptyList())
            is Failure -> {
                timber.log.Timber.e("Failed to get push channels")
                response
            }
        }
    }

    fun registerToken(current: String, previous: String): Flowable<Boolean> {
        // Nothing is built or sent until subscription. The result is true only when the reply
        // message equals STATUS_ADDED_ENDPOINT exactly; any other text gives false.
        return Flowable.just(PushRegistrationEntity(current, previous, pushClient))
                .map { buildRequest(url + PUSH_ENDPOINT_REGISTER, it) }
                .map { networkManager.execute(LegacyNetworkVisitor(it, PushRegistrationResponseEntity::class.java)) }
                .map { STATUS_ADDED_ENDPOINT == it.message }

    }

    fun subscribeChannels(pushToken: String, changes: List<PushChannel>): Flowable<List<PushChannel>> {
        // The request is built and signed when this method is called but sent only on
        // subscription. A reply without data yields an empty list.
        return Flowable.just(buildRequest(url + PUSH_ENDPOINT_SUBSCRIBE + pushToken, PushChannelSubscriptions(changes)))
                .map { networkManager.execute(LegacyNetworkVisitor(it, PushChannelSubscriptionResponse::class.java)) }
                .map { it.data?.getSubscriptions() ?: emptyList() }
    }

    companion object {
        private const val PUSH_ENDPOINT_REGISTER = "push/endpoints/register"
        private const val PUSH_ENDPOINT_CHANNELS = "push/endpoints/channels/"
        private const val PUSH_ENDPOINT_SUBSCRIBE = "push/endpoints/subscribe/"
        private const val STATUS_ADDED_ENDPOINT = "Added Endpoint"
        private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaTypeOrNull()
    }
}
