package app.providers2

import advertising.AdvertisingService
import apiinfo.ApiInfoRepository
import app.dispatch.DispatcherProvider
import app.video.player.VideoSourceLoader
import network2.NetworkManager
import video.teaser.VideoTeaserLoader
import video.vast.VastManagerImpl
import video.vast.VastManagerOldImpl

/**
 * The video loaders: both resolve token urls over the network manager and request their VAST rolls
 * from the advertising service. Every call builds a new instance.
 */
class ProviderModule {

    fun provideVideoTeaserLoader(
        networkManager: NetworkManager,
        advertisingService: AdvertisingService,
        apiInfoRepository: ApiInfoRepository,
        dispatcherProvider: DispatcherProvider
    ): VideoTeaserLoader = VastManagerOldImpl(networkManager, advertisingService, apiInfoRepository, dispatcherProvider)

    fun provideVideoSourceLoader(
        networkManager: NetworkManager,
        advertisingService: AdvertisingService,
        apiInfoRepository: ApiInfoRepository,
        dispatcherProvider: DispatcherProvider
    ): VideoSourceLoader = VastManagerImpl(networkManager, advertisingService, apiInfoRepository, dispatcherProvider)
}
