/*
 * Owns the offline DRM license of one piece of offline content. It loads the stored license to
 * report its remaining duration, releases it on the license server and clears it locally, and
 * renews it on a background coroutine. The public methods are synchronized and first check the
 * released flag. After `release` they throw IllegalStateException, the coroutine scope is
 * cancelled, and the context and listener are dropped. Failures are not thrown back from the
 * release and renewal paths; they go out as `OfflineEvent` errors or warnings through the event
 * emitter. The listener is told whenever the license changes.
 */
package com.bitmovin.player.offlinedrm

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.deficiency.OfflineWarningCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.deficiency.exception.DrmSessionException
import com.bitmovin.player.api.deficiency.exception.NoConnectionException
import com.bitmovin.player.api.deficiency.exception.UnsupportedDrmException
import com.bitmovin.player.api.event.OfflineEvent
import com.bitmovin.player.api.offline.DrmLicenseInformation
import com.bitmovin.player.api.offline.OfflineContentManagerListener
import com.bitmovin.player.diagnostics.DeficiencyMessages
import com.bitmovin.player.diagnostics.MessageSink
import com.bitmovin.player.diagnostics.toOfflineWarningCode
import com.bitmovin.player.drm.DrmLicenseStore
import com.bitmovin.player.drm.fromFile
import com.bitmovin.player.events.OfflineEventEmitter
import com.bitmovin.player.offline.OfflineContent
import com.bitmovin.player.offlinesupport.getDataFile
import com.bitmovin.player.offlinesupport.getDrmFile
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.scope.getUserAgent
import com.bitmovin.player.utils.DrmHelper
import com.google.android.exoplayer2.drm.DrmSession
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import kotlin.coroutines.coroutineContext

internal class OfflineDrmLicenseManager(
    private val offlineContent: OfflineContent,
    private var listener: OfflineContentManagerListener?,
    private val eventEmitter: OfflineEventEmitter,
    context: Context,
    private val networkConnectionStateProvider: NetworkConnectivityChecker,
    private val scopeProvider: CoroutineScopeProvider,
) : DrmLicenseController {
    /**
     * Despite its name, this is the app's user-agent string. It is passed both as the downloader's
     * user agent and as the session argument to `DrmHelper`.
     */
    private val sessionId = getUserAgent(context.applicationContext)

    private var isReleased = false

    /**
     * Kept nullable so `release` can drop the reference. Reads go through the `context` getter,
     * which throws once it is null.
     */
    private var applicationContext: Context? = context.applicationContext

    /**
     * Main-thread scope that renewal jobs run in. Cancelling it in `release` stops any running
     * renewal.
     */
    private val scope = scopeProvider.createMainScope("OfflineDrmLicenseManager")

    private var renewalJob: Job? = null

    @Synchronized
    @Throws(IOException::class, UnsupportedDrmException::class, DrmSessionException::class)
    override fun getRemainingOfflineLicenseDuration(): DrmLicenseInformation {
        checkNotReleased()
        // A missing stored license yields null, which `getLicenseInformation` turns into a zero
        // duration. The nested synchronized call is allowed because JVM monitors are re-entrant.
        val license = DrmLicenseStore(offlineContent.getDrmFile()).loadLicense()
        return getLicenseInformation(license)
    }

    @Synchronized
    override fun release() {
        checkNotReleased()
        // The flag is set before the scope is cancelled. A renewal that resumes afterwards then
        // skips notifying, because `renewIfNotReleased` sees the flag.
        isReleased = true
        scope.cancel()
        applicationContext = null
        listener = null
    }

    @Synchronized
    override fun releaseLicense() {
        checkNotReleased()

        try {
            val licenseStore = fromFile(offlineContent.getDrmFile())
            // With no stored license there is nothing to release. The method returns without an
            // event and without notifying the listener.
            val drmId = licenseStore.loadLicense() ?: return

            val drmConfig = offlineContent.sourceConfig.drmConfig
            // Without a DRM config the license cannot be released on the server. An error is
            // emitted and the local store is kept as is.
            if (drmConfig == null) {
                val errorCode = OfflineErrorCode.DrmUnsupported
                return eventEmitter.emit(
                    OfflineEvent.Error(
                        errorCode,
                        DeficiencyMessages.instance.getMessage(context, errorCode),
                    ),
                )
            }

            // A failed server-side release is only a warning. Execution continues, so the local
            // license is still cleared and the listener notified.
            try {
                DrmHelper.releaseLicense(
                    drmId,
                    drmConfig,
                    sessionId,
                    SourceWarningAdapter(sourceWarningCallback),
                )
            } catch (e: DrmSession.DrmSessionException) {
                eventEmitter.emit(
                    OfflineEvent.Warning(
                        OfflineWarningCode.DrmLicenseReleaseFailed,
                        "${DrmHelper.RELEASE_FAILED_MESSAGE} Reason: ${e.message}",
                    ),
                )
                LoggerProvider.getLogger().debug(
                    DrmHelper.RELEASE_FAILED_MESSAGE,
                    e,
                )
                e.printStackTrace()
            }

            // The local license is cleared even after a failed server release, then the listener
            // is informed of the change.
            licenseStore.clear()
            notifyLicenseUpdated()
        } catch (e: com.google.android.exoplayer2.drm.UnsupportedDrmException) {
            // ExoPlayer's unsupported-DRM exception is reported as a general DRM error carrying
            // the exception's message.
            val errorCode = OfflineErrorCode.DrmGeneral
            eventEmitter.emit(
                OfflineEvent.Error(
                    errorCode,
                    DeficiencyMessages.instance.getMessage(context, errorCode, e.message ?: ""),
                    e,
                ),
            )
        } catch (e: IOException) {
            // File failures are reported with the path of the content's data file as the message
            // argument.
            val errorCode = OfflineErrorCode.FileAccessDenied
            eventEmitter.emit(
                OfflineEvent.Error(
                    errorCode,
                    DeficiencyMessages.instance.getMessage(
                        context, errorCode, offlineContent.getDataFile().path,
                    ),
                ),
            )
            return
        }
    }

    private fun notifyLicenseUpdated() {
        listener?.onDrmLicenseUpdated(offlineContent.sourceConfig)
    }

    /**
     * Renewal finishes asynchronously, and `release` may have run in the meantime. This guard
     * keeps the listener, already cleared by then, from being notified.
     */
    private fun renewIfNotReleased() {
        if (!isReleased) {
            notifyLicenseUpdated()
        }
    }

    private fun checkNotReleased() {
        if (isReleased) {
            throw IllegalStateException(
                "You must not use the OfflineContentManager after it has been released.",
            )
        }
    }

    private val context: Context
        get() = applicationContext ?: throw IllegalStateException(
                "You must not use the OfflineContentManager after it has been released.",
            )

    @Synchronized
    @Throws(NoConnectionException::class)
    override fun setAutoRenew(autoRenew: Boolean) {
        checkNotReleased()

        // Connectivity is checked synchronously, so the caller gets `NoConnectionException`
        // directly instead of an event.
        if (!networkConnectionStateProvider.isNetworkAvailable()) {
            throw NoConnectionException("No network connection available")
        }

        // Only one license update runs at a time
        renewalJob?.cancel()
        // The job starts on the main scope, and `updateDrm` moves the network and disk work onto
        // the I/O dispatcher.
        renewalJob = scope.launch {
            updateDrm(autoRenew)
        }
    }

    @Synchronized
    @Throws(UnsupportedDrmException::class, DrmSessionException::class)
    fun getLicenseInformation(drmId: ByteArray?): DrmLicenseInformation {
        checkNotReleased()

        try {
            val drmConfig = offlineContent.sourceConfig.drmConfig
            // A missing DRM config throws before the license id is even looked at, so a null id
            // still fails here.
            drmConfig ?: throw UnsupportedDrmException("Only Widevine DRM protection is supported")

            if (drmId == null) {
                // No stored license reports zero for both values.
                return DrmLicenseInformation(0, 0)
            }

            // The two values of the returned pair are passed in the same order to
            // `DrmLicenseInformation`.
            val licenseDuration = DrmHelper.getKeyStatus(drmId, drmConfig.licenseUrl, sessionId)

            return DrmLicenseInformation(licenseDuration.first, licenseDuration.second)
        } catch (e: DrmSession.DrmSessionException) {
            // ExoPlayer exceptions are rethrown as the player API's own exception types, keeping
            // only the original cause.
            throw DrmSessionException(e.cause)
        } catch (e: com.google.android.exoplayer2.drm.UnsupportedDrmException) {
            throw UnsupportedDrmException(e.cause)
        }
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private suspend fun updateDrm(autoRenew: Boolean) {
        try {
            // Null stream keys are passed here, unlike in the download-triggered path.
            // `handleDrmLicense` returns whether the update succeeded.
            val success = withContext(scopeProvider.dispatchers.io) {
                OfflineDrmDownloader(
                    offlineContent = offlineContent,
                    userAgent = sessionId,
                    autoRenew = autoRenew,
                    streamKeys = null,
                    sourceWarningCallback = SourceWarningAdapter(sourceWarningCallback),
                    infoCallback = infoCallback,
                    offlineWarningCallback = OfflineWarningAdapter(offlineWarningCallback),
                ).handleDrmLicense()
            }

            // A false result ends the job silently, with no event and no notification.
            if (success) {
                renewIfNotReleased()
            }
        } catch (e: DrmSession.DrmSessionException) {
            // If this job was cancelled by a newer `setAutoRenew` call or by `release`, this
            // rethrows the cancellation. That keeps a superseded job from emitting an error, and
            // avoids reading `context` after it has been cleared.
            coroutineContext.ensureActive()
            val errorCode = OfflineErrorCode.DrmGeneral

            eventEmitter.emit(
                OfflineEvent.Error(
                    errorCode,
                    DeficiencyMessages.instance.getMessage(context, errorCode, e.message ?: ""),
                    e,
                ),
            )
        } catch (e: com.google.android.exoplayer2.drm.UnsupportedDrmException) {
            coroutineContext.ensureActive()
            val errorCode = OfflineErrorCode.DrmUnsupported

            eventEmitter.emit(
                OfflineEvent.Error(
                    errorCode,
                    DeficiencyMessages.instance.getMessage(context, errorCode),
                    e,
                ),
            )
        } catch (e: IOException) {
            coroutineContext.ensureActive()
            val errorCode = OfflineErrorCode.FileAccessDenied
            eventEmitter.emit(
                OfflineEvent.Error(
                    errorCode,
                    DeficiencyMessages.instance.getMessage(
                        context, errorCode, offlineContent.getDataFile().path,
                    ),
                ),
            )
        } catch (e: InterruptedException) {
            // An interruption is only a warning. No cancellation check is made first.
            eventEmitter.emit(
                OfflineEvent.Warning(
                    OfflineWarningCode.DrmGeneral,
                    "DRM license update was canceled.",
                ),
            )
            e.printStackTrace()
        }
    }

    /**
     * Source-level warnings from the DRM helpers are converted to offline warning codes and sent
     * through the same warning sink.
     */
    private val sourceWarningCallback: (SourceWarningCode, String) -> Unit = { code, message ->
        offlineWarningCallback(code.toOfflineWarningCode(), message)
    }

    /**
     * Informational messages from the downloader are emitted as `OfflineEvent.Info`.
     */
    private val infoCallback = MessageSink { message -> eventEmitter.emit(OfflineEvent.Info(message)) }

    /**
     * The single point where warnings from every callback become `OfflineEvent.Warning` emissions.
     */
    private val offlineWarningCallback: (OfflineWarningCode, String) -> Unit = { code, message ->
        eventEmitter.emit(OfflineEvent.Warning(code, message))
    }
}
