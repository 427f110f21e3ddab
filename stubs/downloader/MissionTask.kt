// Stand-in for the download library's running mission: the mission with its total size and current
// status, as mission.MissionManager keeps it and store.MissionStore persists it.
package downloader

class MissionTask(val info: Mission) {
    var totalSize: Long = 0
    var status: MissionStatus = MissionStatus(0, 0, false)
}
