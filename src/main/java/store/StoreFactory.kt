package store

import app.dispatch.DispatcherProvider
import com.google.gson.Gson
import network2.NetworkManager

/**
 * Holds what the whoami migration store needs: the network manager and Gson for its requests, the
 * OpenID discovery URL that names the token endpoint, and the dispatchers.
 */
class StoreFactory(
    private val networkManager: NetworkManager,
    private val gson: Gson,
    private val openIdUrl: String,
    private val dispatcherProvider: DispatcherProvider
) {

    /**
     * Each call builds a new source that shares the same NetworkManager.
     */
    fun createRemoteSource(): TicketRemoteSource {
        return TicketRemoteSource(networkManager, gson, openIdUrl, dispatcherProvider)
    }
}
