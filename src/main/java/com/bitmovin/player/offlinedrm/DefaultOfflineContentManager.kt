/*
 * Implements the public offline-content API by forwarding download, storage and option calls to
 * the download controller, license calls to the DRM license controller, and KClass-based event
 * subscriptions to the shared offline event emitter. A released flag, set by release(), makes the
 * KClass-based on, next and off methods return without reaching the emitter. The Class-based
 * subscription methods go to the default implementations on OfflineContentManager instead, so the
 * flag does not affect them.
 */
package com.bitmovin.player.offlinedrm

import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.OfflineEvent
import com.bitmovin.player.api.offline.DrmLicenseInformation
import com.bitmovin.player.api.offline.OfflineContentManager
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.events.OfflineEventEmitter
import kotlin.reflect.KClass

internal class DefaultOfflineContentManager(
        private val offlineDrmLicenseManager: DrmLicenseController,
        private val offlineDownloadManager: OfflineDownloadController,
        private val eventEmitter: OfflineEventEmitter
) : OfflineContentManager {

    /**
     * Set once by release() and never cleared; only the KClass-based subscription methods below
     * check it.
     */
    private var released = false

    override fun deleteAll() {
        offlineDownloadManager.deleteAll()
    }

    override fun downloadLicense() {
        offlineDrmLicenseManager.isAutoRenew = false
    }

    override fun getOfflineSourceConfig(): OfflineSourceConfig {
        return offlineDownloadManager.offlineSourceConfig
    }

    override fun getOptions() {
        offlineDownloadManager.getOptions()
    }

    override fun getRemainingOfflineLicenseDuration(): DrmLicenseInformation? {
        return offlineDrmLicenseManager.remainingOfflineLicenseDuration
    }

    override fun getUsedStorage(): Long {
        return offlineDownloadManager.usedStorage
    }

    override fun <E : OfflineEvent> next(eventClass: Class<E>, listener: EventListener<in E>) {
        // Calls the default method declared on OfflineContentManager instead of passing the
        // listener to eventEmitter directly.
        super<OfflineContentManager>.next(eventClass, listener)
    }

    override fun <E : OfflineEvent> off(listener: EventListener<in E>) {
        super<OfflineContentManager>.off(listener)
    }

    override fun <E : OfflineEvent> on(eventClass: Class<E>, listener: EventListener<in E>) {
        super<OfflineContentManager>.on(eventClass, listener)
    }

    override fun process(offlineContentOptions: OfflineContentOptions) {
        offlineDownloadManager.process(offlineContentOptions)
    }

    override fun release() {
        // The flag is set before the controllers are released, so KClass-based subscription calls
        // made during or after release are dropped.
        released = true
        offlineDrmLicenseManager.release()
        offlineDownloadManager.release()
    }

    override fun releaseLicense() {
        offlineDrmLicenseManager.releaseLicense()
    }

    override fun renewOfflineLicense() {
        offlineDrmLicenseManager.isAutoRenew = true
    }

    override fun resume() {
        offlineDownloadManager.resume()
    }

    override fun suspend() {
        offlineDownloadManager.suspend()
    }

    //region Deprecated methods of eventemitter
    @Deprecated(message = "Override new method instead.", replaceWith = ReplaceWith(""))
    override fun <E : OfflineEvent> next(eventClass: KClass<E>, action: (E) -> Unit) {
        // After release() the subscription returns without touching the emitter, so no listener is
        // added and no error is raised.
        if (released) return
        eventEmitter.next(eventClass, action)
    }

    @Deprecated(message = "Override new method instead.", replaceWith = ReplaceWith(""))
    override fun <E : OfflineEvent> off(eventClass: Class<E>, listener: EventListener<in E>) {
        super<OfflineContentManager>.off(eventClass, listener)
    }

    @Deprecated(message = "Override new method instead.", replaceWith = ReplaceWith(""))
    override fun <E : OfflineEvent> on(eventClass: KClass<E>, action: (E) -> Unit) {
        if (released) return
        eventEmitter.on(eventClass, action)
    }
    //endregion

    override fun <E : OfflineEvent?> off(eventClass: KClass<E>, action: (E) -> Unit) {
        // Removal is skipped once released as well, so listeners added earlier are not removed
        // through this method after release().
        if (released) return
        eventEmitter.off(eventClass, action)
    }

    override fun <E : OfflineEvent?> off(action: (E) -> Unit) {
        if (released) return
        eventEmitter.off(action)
    }
}
