/*
 * Builds the region repository by passing the collaborators in MyRegionRepositoryImpl's
 * constructor order. Callers get it only through the RegionRepository interface, since the
 * implementation class is internal.
 */
package app.myregion

import apiinfo.ApiInfoRepository
import app.region.RegionRepository
import app.util2.ConnectivityChecker
import app.util2.SharedPreferencesWrapper
import network2.NetworkManager

class MyRegionRepositoryFactory {

    fun createRepository(netUtils: ConnectivityChecker,
                               networkManager: NetworkManager,
                               dataPersister: SharedPreferencesWrapper,
                               apiInfoRepository: ApiInfoRepository): RegionRepository =
            MyRegionRepositoryImpl(networkManager, dataPersister, apiInfoRepository, netUtils)
}
