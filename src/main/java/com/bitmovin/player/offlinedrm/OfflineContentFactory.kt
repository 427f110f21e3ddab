/*
 * Process-wide entry point that builds offline content managers and holds the download-service
 * class and OfflineConfig they share. Each manager gets its own event bus, OfflineContent,
 * connectivity checker, DRM license manager and download manager, while one coroutine scope
 * provider is shared by every manager created here. The download-service class can be chosen only
 * once; later calls must pass the same class, and reading it first locks in
 * BitmovinDownloadService. Updating the config stores it and sends a reload action to the download
 * service, started as a foreground service.
 */
package com.bitmovin.player.offlinedrm

import android.content.Context
import android.os.Handler
import com.bitmovin.player.api.offline.OfflineConfig
import com.bitmovin.player.api.offline.OfflineContentManager
import com.bitmovin.player.api.offline.OfflineContentManagerListener
import com.bitmovin.player.api.offline.ResourceIdentifierCallback
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.events.OfflineEventBus
import com.bitmovin.player.offline.OfflineContent
import com.bitmovin.player.offline.service.BitmovinDownloadService
import com.bitmovin.player.scope.DefaultCoroutineScopeProvider
import com.bitmovin.player.scope.createComponentFactory
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.util.Util

object OfflineContentFactory {

    /**
     * Null until set or first read; once non-null, only the same class may be set again.
     */
    private var downloadServiceClass: Class<out BitmovinDownloadService>? = null

    /**
     * One instance shared by every license and download manager this factory creates.
     */
    private val resourceRegistry: DefaultCoroutineScopeProvider = DefaultCoroutineScopeProvider()

    @JvmStatic
    var offlineConfig: OfflineConfig = OfflineConfig()
        private set

    @JvmStatic
    internal fun createOfflineContentManager(
        sourceConfig: SourceConfig,
        location: String,
        id: String,
        listener: OfflineContentManagerListener,
        context: Context,
        resourceIdentifierCallback: ResourceIdentifierCallback?
    ) : OfflineContentManager {
        val eventEmitter = OfflineEventBus(Handler(context.mainLooper))
        // Hooked onto the bus before the controllers that publish to it are created.
        registerErrorListener(eventEmitter, sourceConfig, listener)

        val offline = OfflineContent(sourceConfig, location, id, resourceIdentifierCallback)
        val connectivityChecker = NetworkConnectivityChecker(context)

        val drmLicenseController = OfflineDrmLicenseManager(
            offline,
            listener,
            eventEmitter,
            context,
            connectivityChecker,
            resourceRegistry
        )

        val offlineDownloadManager = DefaultOfflineDownloadManager(
            offline,
            listener,
            eventEmitter,
            context,
            getDownloadServiceClass(),
            connectivityChecker,
            drmLicenseController::getRemainingOfflineLicenseDuration,
            resourceRegistry
        )

        return DefaultOfflineContentManager(
            drmLicenseController,
            offlineDownloadManager,
            eventEmitter
        )
    }

    @JvmStatic
    fun getDownloadServiceClass(): Class<out BitmovinDownloadService> {
        // The first read locks in the default, after which setDownloadServiceClass accepts only
        // BitmovinDownloadService itself.
        return downloadServiceClass ?: BitmovinDownloadService::class.java.also { downloadServiceClass = it }
    }

    @JvmStatic
    fun setDownloadServiceClass(downloadServiceClass: Class<out BitmovinDownloadService>) {
        val declaredClass = this.downloadServiceClass
        // For example, after setting MyService, setting MyService again passes, but setting any
        // other class throws IllegalArgumentException.
        require(!(declaredClass != null && declaredClass != downloadServiceClass)) { "Using different download services is not allowed. Already set to " + this.downloadServiceClass?.simpleName }
        this.downloadServiceClass = downloadServiceClass
    }

    @JvmStatic
    fun updateOfflineConfig(context: Context, offlineConfig: OfflineConfig) {
        // Stored in the factory before the intent goes out, so the new config is in place by the
        // time the service handles the reload.
        this.offlineConfig = offlineConfig

        val updateConfigIntent = createComponentFactory().createIntent(context, getDownloadServiceClass()).apply {
            action = "com.bitmovin.player.downloadService.action.RELOAD_CONFIGURATION"
            // KEY_FOREGROUND marks the start as a foreground start, which matches
            // startForegroundService below; on newer Android versions that call requires the
            // service to call startForeground soon after it starts.
            putExtra(DownloadService.KEY_FOREGROUND, true)
        }
        Util.startForegroundService(context, updateConfigIntent)
    }

}
