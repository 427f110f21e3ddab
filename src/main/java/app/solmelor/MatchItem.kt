/*
 * Describes one match for display: teams, names, labels, score, timing, venue, status and link,
 * almost all as nullable strings.
 */
package app.solmelor

import de.callemex.android.core.link.Link

interface MatchItem {

    val kickoffTime: String?
    val status: MatchStatus
    val competition: String?
    val link: Link
    /**
     * Separate from status, which also has a LIVE value; nothing here ties the two together.
     */
    val isLive: Boolean
    val score: String?
    val homeTeam: String?
    val awayTeam: String?
    val minute: String?
    val venue: String?
    val teamLabel: String?
    val competitionLabel: String?
    val homeName: String?
    val awayName: String?
    val date: String
    val url: String?

    enum class MatchStatus {
        UPCOMING, UPCOMING_TODAY, LIVE, FINISHED
    }
}
