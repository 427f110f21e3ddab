// Stand-in for the download library's running mission (RxDownload's RealMission): the mission with
// its total size and current status, as DownloadCore keeps it and the DbActor persists it.
package zlc.season.rxdownload3.core

class RealMission(val actual: Mission) {
    var totalSize: Long = 0
    var status: Status = Status(0, 0, false)
}
