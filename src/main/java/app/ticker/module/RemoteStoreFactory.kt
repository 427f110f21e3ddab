/*
 * Makes InstagramOEmbedStore instances that all use the injected NetworkManager.
 */
package app.ticker.module

import androidx.annotation.VisibleForTesting
import network2.NetworkManager

class RemoteStoreFactory(@field:VisibleForTesting internal val networkManager: NetworkManager) {

    /**
     * Each call returns a new store.
     */
    fun createRemoteStore(): InstagramOEmbedStore {
        return InstagramOEmbedStore(networkManager)
    }
}
