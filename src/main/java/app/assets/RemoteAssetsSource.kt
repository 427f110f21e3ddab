/*
 * Builds a deferred request for "api.json" under the base URL with the no-cache option.
 */
package app.assets

import assets.RemoteAssets
import io.reactivex.Single
import network2.noCache as NO_CACHE_NO_STORE
import network2.NetworkManager

class RemoteAssetsSource(
    val networkManager: NetworkManager,
    val apiUrl: String
) {

    fun loadAssets(): Single<RemoteAssets> =
        Single.fromCallable {
            networkManager.fetch(
                apiUrl + "api.json", RemoteAssets::class.java, NO_CACHE_NO_STORE
            )
        }

    companion object
}
