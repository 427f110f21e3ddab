/*
 * Builds the two push stores: a local store backed by the shared preferences, and a remote store
 * given the endpoint, client value, credentials, network manager, Gson and dispatchers. Each
 * remote store is created with a new RequestSigner.
 */
package push

import android.content.SharedPreferences
import app.dispatch.DispatcherProvider
import com.google.gson.Gson
import network2.NetworkManager

class PushStoreFactory(
    private val url: String,
    private val pushClient: String,
    private val networkManager: NetworkManager,
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson,
    private val basicAuth: String,
    private val dispatcherProvider: DispatcherProvider,
) {

    fun createLocalStore(): PushLocalDataStore {
        return PushLocalDataStore(sharedPreferences)
    }

    fun createRemoteStore(): PushRemoteDataStore {
        return PushRemoteDataStore(
            url,
            pushClient,
            networkManager,
            RequestSigner(),
            gson,
            basicAuth,
            dispatcherProvider,
        )
    }
}
