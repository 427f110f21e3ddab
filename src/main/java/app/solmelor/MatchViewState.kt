/*
 * Turns a MatchItem into display strings by concatenation, reading every value once at
 * construction. Any null part is rendered as the text "null", so a missing kickoffTime gives "null
 * Uhr".
 */
package app.solmelor

class MatchViewState(match: MatchItem) {

    /**
     * With names "A" and "B" this gives "A, B"; a null name appears as "null".
     */
    val title =
        match.homeName + ", " + match.awayName

    val competition =
        match.competitionLabel

    val homeTeam =
        match.competition

    /**
     * For example "Home, Sat - 15:30 Uhr" from teamLabel, date and kickoffTime.
     */
    val dateLine =
        match.teamLabel + ", " + match.date + " - " + match.kickoffTime + " Uhr"

    val timeLine =
        match.kickoffTime + " Uhr"

    private val url =
        match.url

    val link =
        match.link

    val score = match.score

    val venue = match.venue

    /**
     * With minute "67" this gives "LIVE - 67".
     */
    val liveLine =
        "LIVE - " + match.minute

    val minuteLine =
        match.homeTeam

    /**
     * With awayTeam "B" this gives "(B)"; a null value gives "(null)".
     */
    val awayTeam =
        "(" + match.awayTeam + ")"

    private val live = match.isLive

}
