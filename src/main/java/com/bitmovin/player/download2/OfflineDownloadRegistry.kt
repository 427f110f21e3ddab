/*
 * Keeps one BitmovinDownloadManager per content folder for the whole process, with every manager
 * sharing a single thread pool for segment downloads. getDownloadManager creates managers lazily
 * with an escaped download index, a per-content cache and the shared executor, and attaches every
 * listener registered so far; listeners added later are pushed to all existing managers. The
 * aggregate queries walk the manager map under its monitor. The object also serves as the
 * requirements controller: it keeps one RequirementsScheduler whose changes fan out to all stored
 * watcher listeners and then to requirementsListener. applyRequirements replaces that scheduler
 * and resizes the pool.
 */
package com.bitmovin.player.download2

import android.annotation.SuppressLint
import android.content.Context
import com.bitmovin.player.api.offline.OfflineContentManager
import com.bitmovin.player.database.DatabaseHelper
import com.bitmovin.player.datasource.HttpDataSourceFactory
import com.bitmovin.player.diagnostics.SourceWarningListener
import com.bitmovin.player.offline.OfflineContent
import com.bitmovin.player.offline.service.BitmovinDownloadService
import com.bitmovin.player.offline2.RequirementsScheduler
import com.bitmovin.player.offline3.BitmovinDownloadManager
import com.bitmovin.player.offline3.EscapedDownloadIndex
import com.bitmovin.player.offline3.OfflineDownloaderFactory
import com.bitmovin.player.offline3.createDownloadManager
import com.bitmovin.player.offline.Availability
import com.bitmovin.player.offline.RequirementsController
import com.bitmovin.player.offlinedrm.DownloadRequirementsController
import com.bitmovin.player.offlinesupport.OfflineContentFiles
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.scheduler.Requirements
import com.google.android.exoplayer2.scheduler.RequirementsWatcher
import java.io.File
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal object OfflineDownloadRegistry :
    Availability,
    DownloadManager.Listener,
    RequirementsController {

    /**
     * isAvailable reports this flag as it stands, and setPaused is its only writer.
     */
    private var paused = false
    /**
     * Keyed by the absolute content folder from getDownloadFolder, and guarded by its own monitor.
     */
    private val downloadManagers = HashMap<File, BitmovinDownloadManager>()
    /**
     * Attached to each manager when it is created; it holds the registry itself from init onward.
     */
    private val listeners = HashSet<DownloadManager.Listener>()

    /**
     * Every manager's downloader factory receives this one pool, so the segment limit applies
     * across all contents rather than per content. Core and maximum size start out equal, and the
     * unbounded deque queues extra tasks instead of adding threads.
     */
    private val executor = OfflineContentManager.offlineConfig.maxSimultaneousSegmentDownloads.let { maxSimultaneousSegmentDownloads ->
        ThreadPoolExecutor(
            maxSimultaneousSegmentDownloads,
            maxSimultaneousSegmentDownloads,
            5L,
            TimeUnit.SECONDS,
            LinkedBlockingDeque()
        )
    }

    /**
     * Guards requirementsWatcher and watcherListeners; applyRequirements takes it while already
     * holding the downloadManagers monitor, so any code needing both should take them in that
     * order.
     */
    private val lock = ReentrantLock()
    /**
     * Filled by createRequirementsWatcher and never emptied here, so every listener ever passed in
     * keeps receiving changes.
     */
    private val watcherListeners = HashSet<RequirementsWatcher.Listener>()

    @SuppressLint("StaticFieldLeak")
    private var requirementsWatcher: RequirementsWatcher? = null

    @SuppressLint("StaticFieldLeak")
    var requirementsListener: DownloadRequirementsController? = null

    init {
        // Because managers receive every entry of listeners on creation, each one also reports to
        // the registry, whose callbacks do nothing.
        listeners.add(this)

        // These are set on the companion, so every manager consults this registry for licenses and
        // requirements.
        with(BitmovinDownloadManager.Companion) {
            licenseProvider = OfflineDownloadRegistry
            requirementsProvider = OfflineDownloadRegistry
        }
    }

    // Single listener instance handed to every requirements watcher created here
    private val requirementsStateListener = RequirementsWatcher.Listener { watcher, notMetRequirements ->
        notifyRequirementsChanged(watcher, notMetRequirements)
    }

    /**
     * ORs the not-met flags of all managers: 0b01 and 0b10 give 0b11, and no managers give 0.
     */
    fun getNotMetRequirementsFlags(): Int =
        synchronized(downloadManagers) {
            downloadManagers.values.map { it.notMetRequirements }.fold(0) { concat, current -> concat or current }
        }

    fun hasDownloads(): Boolean {
        synchronized(downloadManagers) {
            downloadManagers.forEach {
                // The forEach is inline, so this return exits hasDownloads and releases the
                // monitor.
                if (it.value.currentDownloads.isNotEmpty()) return true
            }
        }
        return false
    }

    /**
     * Calls scheduleSyncTasks on each registered manager under the map monitor; the paused flag is
     * not changed.
     */
    fun pauseAll() {
        synchronized(downloadManagers) {
            downloadManagers.forEach {
                it.value.scheduleSyncTasks()
            }
        }
    }

    /**
     * Calls persistState on each registered manager under the map monitor.
     */
    fun resumeAll() {
        synchronized(downloadManagers) {
            downloadManagers.forEach {
                it.value.persistState()
            }
        }
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    /**
     * The check and the insert both happen under the map monitor, so concurrent callers for the
     * same folder share one manager.
     */
    fun getDownloadManager(
        offlineContent: OfflineContent,
        context: Context,
        userAgent: String,
        warningCallback: SourceWarningListener = SourceWarningListener { _, _ -> },
    ): BitmovinDownloadManager {
        val folder = getDownloadFolder(offlineContent)
        synchronized(downloadManagers) {
            if (!downloadManagers.containsKey(folder)) {
                createDownloadManager(
                    offlineContent,
                    context.applicationContext,
                    userAgent,
                    warningCallback,
                )
            }
            // createDownloadManager stores its manager under this same folder key, so the lookup
            // cannot miss.
            return downloadManagers[folder]!!
        }
    }

    fun getTotalProgress(): Int = synchronized(downloadManagers) {
        downloadManagers.values.map { it.getCompletedTaskCount() }.sum()
    }

    fun getCurrentDownloads(): List<Download> = synchronized(downloadManagers) {
        downloadManagers.flatMap { it.value.currentDownloads }
    }

    /**
     * The caller must hold the downloadManagers monitor; it builds the manager's dependencies and
     * inserts the manager into the map.
     */
    private fun createDownloadManager(
        offlineContent: OfflineContent,
        context: Context,
        userAgent: String,
        warningCallback: SourceWarningListener,
    ) {
        val databaseHelper = DatabaseHelper(context)

        val contentPath = OfflineContentFiles.getContentPath(offlineContent)
        val cache = DownloadCacheProvider.getCache(OfflineContentFiles.getDataFile(offlineContent))
        val dataSourceFactory =
            HttpDataSourceFactory(
                userAgent,
                null,
                warningCallback,
            )

        val downloadIndex = EscapedDownloadIndex(databaseHelper, contentPath)
        val downloadManagerDependencies = OfflineDownloaderFactory(
            offlineContent = offlineContent,
            cache = cache,
            dataSourceFactory = dataSourceFactory,
            executor = executor,
        )
        val stateFile = OfflineContentFiles.getStateFile(offlineContent)
        val ctnFile = OfflineContentFiles.getCtnFile(offlineContent)
        val wctnFile = OfflineContentFiles.getWctnFile(offlineContent)

        // Named arguments match the imported top-level createDownloadManager, so this call goes
        // there and not back into this private overload.
        val downloadManager = createDownloadManager(
            context = context,
            downloadIndex = downloadIndex,
            downloaderFactory = downloadManagerDependencies,
            stateFile = stateFile,
            ctnFile = ctnFile,
            wctnFile = wctnFile,
        )

        downloadManagers[getDownloadFolder(offlineContent)] = downloadManager

        // Hands the new manager every listener registered before it existed.
        synchronized(listeners) {
            for (listener in listeners) {
                downloadManager.addListener(listener)
            }
        }
    }

    override fun isAvailable(): Boolean = paused

    override fun onDownloadChanged(
        downloadManager: DownloadManager,
        download: Download,
        finalException: Exception?,
    ) {
        /* no-op */
    }

    override fun onDownloadRemoved(
        downloadManager: DownloadManager,
        download: Download,
    ) {
        /* no-op */
    }

    override fun onIdle(downloadManager: DownloadManager) {
        /* Not used */
    }

    fun addListener(downloadManagerListener: DownloadManager.Listener) {
        synchronized(downloadManagers) {
            listeners.add(downloadManagerListener)
            downloadManagers.forEach {
                it.value.addListener(downloadManagerListener)
            }
        }
    }

    fun removeListener(downloadManagerListener: DownloadManager.Listener) {
        synchronized(downloadManagers) {
            listeners.remove(downloadManagerListener)
            downloadManagers.forEach {
                it.value.removeListener(downloadManagerListener)
            }
        }
    }

    /**
     * An empty map yields true here, while isWaitingForRequirements below yields false.
     */
    fun isIdle(): Boolean = synchronized(downloadManagers) {
        downloadManagers.all { it.value.isIdle }
    }

    fun isWaitingForRequirements(): Boolean = synchronized(downloadManagers) {
        downloadManagers.any { it.value.isWaitingForRequirements }
    }

    /**
     * Returns the one shared watcher, creating it on first use with getRequirements(), which is
     * DEFAULT_REQUIREMENTS while no watcher exists. The caller's listener is not given to the
     * watcher; it is stored and reached through notifyRequirementsChanged.
     */
    override fun createRequirementsWatcher(
        context: Context,
        requirementsWatcherListener: RequirementsWatcher.Listener,
    ): RequirementsWatcher {
        lock.withLock {
            watcherListeners.add(requirementsWatcherListener)
            var watcher = requirementsWatcher
            if (watcher == null) {
                watcher = RequirementsScheduler(
                    context.applicationContext,
                    requirementsStateListener,
                    getRequirements(),
                )
                requirementsWatcher = watcher
            }
            return watcher
        }
    }

    private fun notifyRequirementsChanged(
        requirementsWatcher: RequirementsWatcher,
        requirementFlags: Int,
    ) {
        // The listeners are copied under the lock and invoked outside it, so callbacks run without
        // the lock held and concurrent additions cannot disturb the iteration.
        lock.withLock { watcherListeners.toList() }.forEach { it.onRequirementsStateChanged(requirementsWatcher, requirementFlags) }
        requirementsListener?.onRequirementsStateChanged(requirementsWatcher, requirementFlags)
    }

    override fun getRequirements(): Requirements {
        // Read without the lock, so a concurrent applyRequirements may be observed before or after
        // the swap.
        return requirementsWatcher?.requirements ?: BitmovinDownloadService.DEFAULT_REQUIREMENTS
    }

    override fun applyRequirements(requirements: Requirements, context: Context) {
        synchronized(downloadManagers) { lock.withLock {
            // The watcher is replaced only when the requirements differ; the old one is stopped
            // first, and then each manager restarts its watcher.
            if (requirements != requirementsWatcher?.requirements) {
                requirementsWatcher?.stop()
                requirementsWatcher = RequirementsScheduler(
                    context.applicationContext,
                    requirementsStateListener,
                    requirements,
                )

                downloadManagers.forEach {
                    it.value.restartRequirementsWatcher()
                }
            }
            // Re-read on every call, including when the requirements were unchanged. For example,
            // shrinking from 4 to 2 lowers the core size and then the maximum, while growing from
            // 2 to 6 raises the maximum and then the core size.
            val downloadTaskCount = OfflineContentManager.offlineConfig.maxSimultaneousSegmentDownloads
            // The core size may never exceed the maximum size, so the order depends on the direction of the change
            if (downloadTaskCount < executor.corePoolSize) {
                executor.corePoolSize = downloadTaskCount
                executor.maximumPoolSize = downloadTaskCount
            } else {
                executor.maximumPoolSize = downloadTaskCount
                executor.corePoolSize = downloadTaskCount
            }
        } }
    }

    /**
     * absoluteFile resolves a relative path against the working directory, so relative and
     * absolute spellings of one folder map to a single key.
     */
    private fun getDownloadFolder(offlineContent: OfflineContent) =
        File(OfflineContentFiles.getContentPath(offlineContent)).absoluteFile
}
