package app.ui.image

import android.app.ActivityManager
import com.facebook.common.memory.MemoryTrimType
import com.facebook.common.memory.MemoryTrimmable
import com.facebook.common.memory.MemoryTrimmableRegistry

/**
 * Keeps the image pipeline's trimmable caches. A cache registered while the system reports low
 * memory is trimmed at once.
 */
class MemoryTrimRegistry(private val activityManager: ActivityManager) : MemoryTrimmableRegistry {

    private val trimmables = mutableSetOf<MemoryTrimmable>()

    override fun registerMemoryTrimmable(trimmable: MemoryTrimmable) {
        synchronized(trimmables) { trimmables.add(trimmable) }
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        if (memoryInfo.lowMemory) {
            trimmable.trim(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground)
        }
    }

    override fun unregisterMemoryTrimmable(trimmable: MemoryTrimmable) {
        synchronized(trimmables) { trimmables.remove(trimmable) }
    }
}
