// Stand-in for the download library's mission status types, which no registry serves. The plain
// MissionStatus is a mission that is not queued, running, paused, failed or done; each subclass
// carries the sizes of the status it was made from.
package downloader

open class MissionStatus(
    val currentSize: Long = 0,
    val totalSize: Long = 0,
    val chunked: Boolean = false
) {
    override fun toString(): String = "${javaClass.simpleName}($currentSize/$totalSize)"
}

/** Waiting for a free download slot. */
class Pending(status: MissionStatus) : MissionStatus(status.currentSize, status.totalSize, status.chunked)

/** Downloading; currentSize grows as bytes arrive. */
class Running(status: MissionStatus) : MissionStatus(status.currentSize, status.totalSize, status.chunked)

/** Stopped by the app before it finished; a later start resumes it. */
class Paused(status: MissionStatus) : MissionStatus(status.currentSize, status.totalSize, status.chunked)

/** Stopped by an error. */
class Failed(status: MissionStatus, val throwable: Throwable) :
    MissionStatus(status.currentSize, status.totalSize, status.chunked)

/** The whole file is saved. */
class Completed(status: MissionStatus) : MissionStatus(status.currentSize, status.totalSize, status.chunked)
