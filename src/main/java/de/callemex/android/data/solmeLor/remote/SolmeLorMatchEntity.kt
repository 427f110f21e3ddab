/*
 * Gson-mapped football match that turns raw string fields into display values. postProcess must
 * run after parsing to build the internal link. The date getter reformats the stored day. The
 * status getter combines the current minute, the finished flag and whether the timestamp falls on
 * today. The MatchItem getters just return stored fields, paired as written in each getter, so
 * read the getter before changing a mapping. Date formatters are created fresh on every use.
 */
package de.callemex.android.data.solmeLor.remote

import android.text.format.DateUtils
import app.solmelor.MatchItem
import de.callemex.android.core.link.Link
import de.callemex.android.data.remote.LinkEntity
import de.callemex.android.data.remote.LinkTypesPool
import de.callemex.android.data.remote.typeadapter.PostProcessable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

internal class SolmeLorMatchEntity : MatchItem, PostProcessable {

    @Expose
    @SerializedName("id")
    private val id: String? = null

    @Expose
    @SerializedName("url")
    override val url: String? = null

    @Expose
    @SerializedName("competition_name")
    private val competitionName: String? = null

    @Expose
    @SerializedName("round_id")
    private val roundId: String? = null

    @Expose
    @SerializedName("round_name")
    private val roundName: String? = null

    @Expose
    @SerializedName("round_day")
    private val roundDay: String? = null

    @Expose
    @SerializedName("date")
    private val _date: String? = null

    @Expose
    @SerializedName("time")
    private val time: String? = null

    @Expose
    @SerializedName("timestamp")
    val timestamp: String? = null

    @Expose
    @SerializedName("weekday")
    private val weekday: String? = null

    @Expose
    @SerializedName("live")
    private val live: String? = null

    @Expose
    @SerializedName("first_half")
    private val firstHalf: String? = null

    @Expose
    @SerializedName("second_half")
    private val secondHalf: String? = null

    @Expose
    @SerializedName("current_minute")
    private val currentMinute: String? = null

    @Expose
    @SerializedName("finished")
    private val finished: String? = null

    @Expose
    @SerializedName("home_id")
    private val homeId: String? = null

    @Expose
    @SerializedName("home_name")
    private val _homeName: String? = null

    @Expose
    @SerializedName("home_logo")
    private val homeLogo: String? = null

    @Expose
    @SerializedName("away_id")
    private val awayId: String? = null

    @Expose
    @SerializedName("away_name")
    private val _awayName: String? = null

    @Expose
    @SerializedName("away_logo")
    private val awayLogo: String? = null

    /**
     * Set only by postProcess; reading it before that throws UninitializedPropertyAccessException.
     */
    override lateinit var link: Link

    /**
     * Parses _date as yyyy-MM-dd and reformats it as day, dot and German short month name. A value
     * that does not match throws ParseException here, since nothing catches it.
     */
    override val date: String
        get() = createDateDisplayFormat().format(createDateParseFormat().parse(_date))

    override val score: String? get() {
        return homeLogo
    }

    override val awayTeam: String? get() {
        return firstHalf
    }

    override val homeTeam: String? get() {
        return live
    }

    override val venue: String? get() {
        return awayLogo
    }

    override val competition: String? get() {
        return _awayName
    }

    override val teamLabel: String?
        get() = weekday

    override val competitionLabel: String?
        get() = _homeName

    override val homeName: String? get() {
        return competitionName
    }

    override val awayName: String? get() {
        return roundDay
    }

    /**
     * True whenever awayTeam, which returns the first_half field, is anything other than exactly
     * ":", including null.
     */
    override val isLive: Boolean
        get() = ":" != awayTeam

    override val minute: String? get() {
        return currentMinute
    }

    override val kickoffTime: String? get() {
        return time
    }

    // A current minute of "0" means the match has not started yet
    override val status: MatchItem.MatchStatus get() {
        // The branch order matters: the today check must come before the plain UPCOMING case. A
        // null minute is not "0", so it yields LIVE when finished is "no" and FINISHED otherwise.
        // Any finished value other than "no" also gives FINISHED.
        return when {
            minute == "0" && isToday() -> MatchItem.MatchStatus.UPCOMING_TODAY
            minute == "0" -> MatchItem.MatchStatus.UPCOMING
            minute != "0" && finished == "no" -> MatchItem.MatchStatus.LIVE
            else -> MatchItem.MatchStatus.FINISHED
        }
    }

    /**
     * Returns false for a null timestamp, through the early return inside parse's argument, or for
     * an unparseable one. Otherwise DateUtils.isToday compares the parsed instant against the
     * current day on the device clock.
     */
    fun isToday(): Boolean {
        return try {
            createTimestampParseFormat().timeZone = TimeZone.getTimeZone("GMT")
            DateUtils.isToday(createTimestampParseFormat().parse(timestamp ?: return false).time)
        } catch (e: ParseException) {
            false
        }

    }

    override fun postProcess() {
        // url!! throws NullPointerException when the JSON has no url, so such a match fails during
        // post-processing.
        link = LinkEntity(linkType = LinkTypesPool.getLinkIntern(), url = url!!)
    }

    /**
     * Each factory returns a new SimpleDateFormat, which is not thread-safe, so no formatter
     * instance is shared between calls.
     */
    companion object {
        private fun createDateDisplayFormat(): SimpleDateFormat {
            return SimpleDateFormat("dd. MMM", Locale.GERMANY)
        }

        private fun createDateParseFormat(): SimpleDateFormat {
            return SimpleDateFormat("yyyy-MM-dd", Locale.GERMANY)
        }

        private fun createTimestampParseFormat(): SimpleDateFormat {
            return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.GERMANY)
        }
    }
}
