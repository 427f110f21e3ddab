/*
 * Keeps the first valid asset bundle in memory and otherwise fetches from a remote source that is
 * created lazily on first use.
 */
package app.assets

import assets.RemoteAssets
import io.reactivex.Single

class AssetsRepository(store: RemoteSourceFactory) {

    var cachedAssets: RemoteAssets? = null

    val remoteLazy: Lazy<RemoteAssetsSource> = lazy {
        store.createRemoteSource()
    }

    fun loadAssets(): Single<RemoteAssets> {
        // Reading the property once keeps the null check and Single.just on the same value.
        val cached = cachedAssets
        return if (cached == null) {
            getRemoteSource().loadAssets()
                .map { cacheAssets(it) }
        } else {
            Single.just(cached)
        }
    }

    // Only valid assets are kept for later calls.
    fun cacheAssets(bildAssets: RemoteAssets) =
        bildAssets.apply {
            if (isValid()) cachedAssets = this
        }

    fun getRemoteSource() = remoteLazy.value
}
