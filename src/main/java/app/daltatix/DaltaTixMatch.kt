package app.daltatix

/**
 * Match fields are null when the feed leaves them out, and progress is given by status.
 */
interface DaltaTixMatch {
    enum class MatchStatus {
        UPCOMING,
        LIVE,
        FINISHED
    }

    val id: String?
    val league: String?
    val homeTeam: String?
    val awayTeam: String?
    val startTime: String?
    val time: String?
    val score: String?
    val status: MatchStatus
    val venue: String?
    val isFinished: Boolean
    val summary: String?
    val commentary: String?
}
