/*
 * Base for article-like content read by Gson: document type, path, tracking channels, ad status
 * and code back the Article getters, each falling back to an empty value. The companion's linkify
 * turns HTML into spannable text whose links carry a target type.
 */
package de.callemex.android.data.remote

import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import android.text.util.Linkify
import app.article.spans.LinkClickSpan
import app.content2.Article
import app.util3.extractBildId
import app.util3.getQueryParameterIgnoreCase
import app.util3.noId
import app.util3.toSpannedHtml
import de.callemex.android.core.link.Link
import de.callemex.android.core.link.LinkType
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Collections
import java.util.regex.Pattern

abstract class RichContentEntity(
        @Expose @SerializedName("doctype")
        val doctype: String? = "",

        @Expose @SerializedName("docpath")
        val docpath: String? = "",

        @Expose @SerializedName("wtChannels")
        val wtChannels: WtChannelEntity? = null,

        @Expose @SerializedName("adStatus")
        val adStatus: Int = 0,

        @Expose @SerializedName("ivwcode2")
        val ivwCode: String? = "",

        club: String? = "",

        coremediaId: Int? = Int.noId()

) : ContentEntity(club, coremediaId), Article {

    /**
     * Ads are on for any adStatus of 1 or more; the default 0 turns them off. Because it is a var,
     * it can later differ from adStatus.
     */
    var adsEnabled: Boolean = adStatus >= 1

    override fun getHeadline(): String = docpath ?: ""

    override fun getSection(): String = doctype ?: ""

    /**
     * The ad level; only stages and articles carry one.
     */
    override fun getAdLevel(): String = ""

    override fun getExtras(): Map<String, String> = wtChannels?.toMap() ?: Collections.emptyMap()

    override fun isAdsEnabled(): Boolean = adsEnabled

    override fun getSlug(): String = ivwCode ?: ""

    override fun toString(): String = "RichContentEntity(doctype=$doctype, " +
            "docpath=$docpath, " +
            "wtChannels=$wtChannels, " +
            "ivwCode=$ivwCode), " +
            "super=${super.toString()}"

    companion object {
        /**
         * Group 2 is the address, group 3 an optional ?targetType part inside it, and groups 5 and
         * 6 a separate targetType attribute and its value. For example, <a href="/a/b.html"
         * targetType="article"> becomes <a href="/a/b.html targetType=article">, and group 3 is
         * dropped.
         */
        private val linkPattern = """(<a\s*href=")([^"].*?)(\?target[T|t]ype=.*?)?(")\s*.*?(target[T|t]ype=)"(.*?)".*?(>)""".toRegex()
        /**
         * Splits that combined href at the space: group 1 is the address, group 3 the target type
         * value.
         */
        private val targetTypePattern = """(.*?) (target[T|t]ype=(.*))""".toRegex()
        private val phonePattern = Pattern.compile("030-[0-9]*-[0-9]*")

        /**
         * Turns HTML content into spannable text: URL spans become [LinkClickSpan]s carrying their
         * target type, then e-mail addresses and phone numbers are linkified.
         */
        fun linkify(content: String?): SpannableStringBuilder {
            // Null or empty input yields a new empty builder.
            if (content.isNullOrEmpty()) {
                return SpannableStringBuilder()
            }
            // Moves the target type attribute of each anchor into its href, separated by a space
            val processed = linkPattern.replace(content, "$1$2 $5$6$4$7")
            return SpannableStringBuilder(processed.toSpannedHtml()).also { text ->
                text.getSpans(0, text.length, URLSpan::class.java).forEach { span ->
                    if (span.url.isNullOrEmpty()) {
                        text.removeSpan(span)
                    } else {
                        // A match always has four groups, so groupSize is 4 or 0. With a match,
                        // "/a/b.html targetType=article" gives url /a/b.html and type article.
                        // Without one, the whole URL is kept and its targettype query parameter,
                        // read ignoring case, supplies the type.
                        val groups = targetTypePattern.find(span.url)?.groups
                        val groupSize = groups?.size ?: 0
                        val url = if (groupSize > 0) groups?.get(1)?.value ?: "" else span.url
                        val targetType = if (groupSize > 3) {
                            groups?.get(3)?.value ?: ""
                        } else Uri.parse(url).getQueryParameterIgnoreCase("targettype")
                        text.setSpan(LinkClickSpan(Link(
                                url.extractBildId(),
                                LinkType(targetType),
                                url.trim())),
                                text.getSpanStart(span),
                                text.getSpanEnd(span),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // Removing the old URLSpan leaves only the LinkClickSpan over that range.
                        text.removeSpan(span)
                    }
                }
                // E-mail and phone links are added after the loop, so they are not turned into
                // LinkClickSpans.
                Linkify.addLinks(text, Linkify.EMAIL_ADDRESSES)
                // Matched numbers get the tel: prefix on their link.
                Linkify.addLinks(text, phonePattern, "tel:")
            }
        }
    }
}
