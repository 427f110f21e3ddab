/*
 * Checks the player license from inside the download service and updates the download registry's
 * paused flag from the result. Construction builds a private event emitter, error emitter, player
 * environment and licensing service, registers listeners on that emitter, starts the license check
 * and sets the paused flag from the current status. An error event for a missing key or failed
 * authentication sets the flag to false, posts a denial notification when a channel is present and
 * calls the service's onIdle. A LicenseValidated event sets the flag from the status and sends
 * ACTION_INIT to the service. dispose() stops the licensing service.
 */
package com.bitmovin.player.offlinedrm

import android.content.Context
import android.os.Handler
import androidx.core.app.NotificationCompat
import com.bitmovin.player.ads.LicenseKeyProvider
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.exception.LicenseKeyMissingException
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.offline.Availability
import com.bitmovin.player.core.R
import com.bitmovin.player.diagnostics.DefaultPlayerErrorEmitter
import com.bitmovin.player.diagnostics.PlayerErrorEmitter
import com.bitmovin.player.download2.OfflineDownloadRegistry
import com.bitmovin.player.core.DefaultPlayerEnvironment
import com.bitmovin.player.core.HttpService
import com.bitmovin.player.core.LicenseKey
import com.bitmovin.player.core.PlayerEnvironment
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.events.PlayerEventEmitterImpl
import com.bitmovin.player.license.LicenseStatus
import com.bitmovin.player.license.LicensingService
import com.bitmovin.player.license.OfflineLicenseManagerImpl
import com.bitmovin.player.scope.DefaultCoroutineScopeProvider
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.util.NotificationUtil

internal class LicenseController(
        context: Context,
        private val downloadService: DownloadService,
        private val channelId: String?,
        private val licenseErrorNotificationId: Int,
) : Availability {
    /**
     * Only the application context is kept, not the context passed in.
     */
    private val applicationContext = context.applicationContext

    /**
     * Events are delivered through a Handler on the main looper; the licensing service and the
     * error emitter both publish here, and registerLicenseListeners subscribes to it.
     */
    private val eventEmitter: PlayerEventEmitter = PlayerEventEmitterImpl(Handler(applicationContext.mainLooper))

    private val offlineDataStore: PlayerErrorEmitter = DefaultPlayerErrorEmitter(applicationContext, eventEmitter)

    private val playerController: PlayerEnvironment = DefaultPlayerEnvironment(applicationContext, PlayerConfig())

    /**
     * Runs during construction: a missing license key throws LicenseKeyMissingException, so no
     * controller exists without a key. Separate coroutine scope providers back the HTTP service
     * and the licensing service.
     */
    private val licenseManager: LicensingService = run {
        val licenseKey = LicenseKeyProvider.getLicenseKey(applicationContext)
            ?.let { LicenseKey(it) }
            ?: throw LicenseKeyMissingException()
        val httpScopeProvider = DefaultCoroutineScopeProvider()
        val licenseScopeProvider = DefaultCoroutineScopeProvider()
        val httpService = HttpService(httpScopeProvider)
        OfflineLicenseManagerImpl(licenseScopeProvider, eventEmitter, licenseKey, playerController, offlineDataStore, httpService)
    }

    init {
        // Listeners are registered before start(), so events fired by the license check reach
        // them.
        registerLicenseListeners()
        licenseManager.start()
        val offlineDownloadRegistry: OfflineDownloadRegistry = OfflineDownloadRegistry
        // Reflects the status at this moment, which may not yet be Granted while the check runs;
        // the LicenseValidated listener updates the flag later.
        offlineDownloadRegistry.setPaused(getAvailable())
    }

    override fun getAvailable(): Boolean {
        // Identity comparison with the Granted status; every other status counts as not available.
        return licenseManager.status === LicenseStatus.Granted
    }

    fun dispose() {
        licenseManager.dispose()
    }

    /**
     * Notification for when the Player license has been denied.
     */
    private fun showLicenseDeniedNotification() {
        if (channelId == null) {
            // Without a notification channel, we cannot send the notification.
            return
        }
        // A fixed notification id is used, so a repeated denial replaces the earlier notification
        // instead of adding another.
        val licenseErrorNotification = NotificationCompat.Builder(applicationContext, channelId)
                .setSmallIcon(R.drawable.exo_controls_play)
                .setContentTitle("License Error")
                .setStyle(NotificationCompat.BigTextStyle().bigText("Player license was denied"))
                .build()
        NotificationUtil.setNotification(applicationContext, licenseErrorNotificationId, licenseErrorNotification)
    }

    /**
     * Sets up event listeners to the EventEmitter so that Downloads will pause/continue based on Player's license status.
     */
    private fun registerLicenseListeners() {
        eventEmitter.on(PlayerEvent.Error::class) { event: PlayerEvent.Error ->
            when (event.code) {
                PlayerErrorCode.LicenseKeyNotFound, PlayerErrorCode.LicenseAuthenticationFailed -> {
                    OfflineDownloadRegistry.setPaused(false)
                    showLicenseDeniedNotification()
                    downloadService.onIdle()
                }
                else -> {}
            }
        }
        eventEmitter.on(PlayerEvent.LicenseValidated::class) {
            OfflineDownloadRegistry.setPaused(getAvailable())
            val startIntent = DownloadService.getIntent(
                    applicationContext,
                    downloadService.javaClass,
                    DownloadService.ACTION_INIT)
            // startService can throw IllegalStateException, for example when the app may not start
            // services from the background; the failure is only logged.
            try {
                downloadService.startService(startIntent)
            } catch (e: IllegalStateException) {
                Log.w("Bitmovin", "Could not reinit downloadService, after granted license")
                e.printStackTrace()
            }
        }
    }
}
