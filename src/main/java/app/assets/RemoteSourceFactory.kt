/*
 * Builds a new RemoteAssetsSource from the stored manager and URL on each call.
 */
package app.assets

import network2.NetworkManager

class RemoteSourceFactory(
    val networkManager: NetworkManager,
    val apiUrl: String
) {
    fun createRemoteSource() = RemoteAssetsSource(
        networkManager,
        apiUrl
    )
}
