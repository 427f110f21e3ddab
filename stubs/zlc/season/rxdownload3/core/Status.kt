// Stand-in for the download library's mission status types (RxDownload's zlc.season.rxdownload3),
// which no registry serves. The plain Status is a mission that is not queued, running, paused,
// failed or done; each subclass carries the sizes of the status it was made from.
package zlc.season.rxdownload3.core

open class Status(
    val downloadSize: Long = 0,
    val totalSize: Long = 0,
    val chunkFlag: Boolean = false
) {
    override fun toString(): String = "${javaClass.simpleName}($downloadSize/$totalSize)"
}

/** Waiting for a free download slot. */
class Waiting(status: Status) : Status(status.downloadSize, status.totalSize, status.chunkFlag)

/** Downloading; downloadSize grows as bytes arrive. */
class Downloading(status: Status) : Status(status.downloadSize, status.totalSize, status.chunkFlag)

/** Stopped by the app before it finished; a later start resumes it. */
class Suspend(status: Status) : Status(status.downloadSize, status.totalSize, status.chunkFlag)

/** Stopped by an error. */
class Failed(status: Status, val throwable: Throwable) :
    Status(status.downloadSize, status.totalSize, status.chunkFlag)

/** The whole file is saved. */
class Succeed(status: Status) : Status(status.downloadSize, status.totalSize, status.chunkFlag)
