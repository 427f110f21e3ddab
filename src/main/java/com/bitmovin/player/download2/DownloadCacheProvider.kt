/*
 * Hands out one SimpleCache per folder, creating it only while the folder is unlocked and
 * otherwise reusing the instance already stored under its absolute path.
 */
package com.bitmovin.player.download2

import com.google.android.exoplayer2.upstream.cache.SimpleCache
import o6.n_2
import java.io.File

internal object DownloadCacheProvider {

    private val cacheMap = HashMap<File, SimpleCache>()

    @Synchronized
    fun getCache(file: File): SimpleCache {
        if (!SimpleCache.isCacheFolderLocked(file)) {
            cacheMap[file.absoluteFile] = SimpleCache(file, n_2())
        }
        return cacheMap[file.absoluteFile]!!
    }
}
