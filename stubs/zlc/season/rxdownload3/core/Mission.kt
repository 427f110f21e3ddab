// Stand-in for the download library's mission (RxDownload's zlc.season.rxdownload3.core.Mission:
// what to download and where to), which no registry serves. Written from the app's callers
// (app.download2.DownloadRepository, app.download, app.di.network.RxDownloadManager). An empty save
// name or path is filled in by DownloadCore when the mission is first created.
package zlc.season.rxdownload3.core

open class Mission(
    var url: String,
    var saveName: String = "",
    var savePath: String = "",
    var rangeFlag: Boolean? = null,
    var tag: String = url
) {
    /** A flag the app sets per mission (true for titled downloads); the library only keeps it. */
    var marked: Boolean = false

    override fun equals(other: Any?): Boolean = other is Mission && other.tag == tag

    override fun hashCode(): Int = tag.hashCode()
}
