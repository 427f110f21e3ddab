/*
 * Loads the shared asset bundle through the repository and returns either its club section or its
 * weather section. Each load rejects an invalid bundle and sets the section's landscape flag from
 * the tablet setting.
 */
package app.assets

import app.location.LocationMetrics
import de.callemex.android.data.assets.error.InvalidBildAssetsException
import io.reactivex.Single
import network2.NetworkManager
import app.solmelor.SolmeLorItem

class AssetsClient(
    networkManager: NetworkManager,
    apiUrl: String,
    val isTablet: Boolean,
    val repository: AssetsRepository =
        AssetsRepository(
            RemoteSourceFactory(
                networkManager,
                apiUrl
            )
        )
) {

    fun loadSolmeLor(): Single<SolmeLorItem> {
        return repository.loadAssets().map {
            // Throwing inside map makes the Single emit an error instead of a value.
            if (it.isValid().not()) throw InvalidBildAssetsException("valid asset obj expected")
            // The bundle may be the repository's cached instance, so this write also changes it
            // for later calls.
            it.myClubAssets.landscape = isTablet
            it.myClubAssets
        }
    }

    fun loadWeather(): Single<LocationMetrics> {
        return repository.loadAssets().map {
            if (it.isValid().not()) throw InvalidBildAssetsException("valid asset obj expected")
            it.weatherAssets.landscape = isTablet
            it.weatherAssets

        }
    }
}
