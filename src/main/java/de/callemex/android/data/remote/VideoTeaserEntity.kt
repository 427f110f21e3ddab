/*
 * Models a video teaser read from JSON by Gson and serves it to the player as a Video. Gson fills
 * the annotated fields by JSON key, while the constructor copies its arguments into them in init.
 * Getters turn the nullable raw fields into non-null values, choose HLS or MP4 from
 * VideoUrlsEntity and derive duration and live state from the duration text. adLevel stays empty
 * until postProcess fills it.
 */
package de.callemex.android.data.remote

import app.util3.isValidUrl
import app.util3.noId
import app.util2.TimeUtils
import app.video.player.PlaybackSource
import app.video.player.VideoFormat
import de.callemex.android.core.link.Link
import de.callemex.android.core.teaser.video.Video
import de.callemex.android.data.remote.typeadapter.AdStatusProcessable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A non-null but blank targetType is replaced by the video link type name before it reaches
 * TeaserEntity; a null targetType is passed on unchanged.
 */
class VideoTeaserEntity(
    headline: String? = null,
    duration: String? = null,
    source: String? = null,
    validUntil: String? = null,
    showAd: Boolean = false,
    urls: VideoUrlsEntity? = null,
    stream: Boolean = false,
    adLevels: AdLevelEntity? = null,
    inline: Int = 0,
    keywords: String? = null,
    pubDate: String? = null,
    premium: Boolean = false,
    isBuliHighlight: Boolean = false,
    kicker: String? = "",
    title: String? = "",
    text: String? = "",
    linkURL: String? = "",
    teaserImages: RemoteImagesEntity? = null,
    sharingUrl: String? = "",
    targetPublicationDate: String? = "",
    targetBreadcrumbRessort: String? = "",
    renderText: Int = 0,
    childNodes: List<ContentEntity>? = null,
    targetType: String? = "",
    doctype: String? = "",
    docpath: String? = "",
    wtChannels: WtChannelEntity? = null,
    adStatus: Int = 0,
    ivwCode: String? = "",
    club: String? = "",
    coremediaId: Int? = Int.noId(),
    link: Link = LinkEntity()
) : TeaserEntity(
    kicker,
    title,
    text,
    linkURL,
    teaserImages,
    sharingUrl,
    targetPublicationDate,
    targetBreadcrumbRessort,
    renderText,
    childNodes,
    if ((targetType != null && targetType.isBlank())) LinkTypesPool.getVideo().lowerCaseName else targetType,
    doctype,
    docpath,
    wtChannels,
    adStatus,
    ivwCode,
    club,
    coremediaId,
    link
), Video, AdStatusProcessable {

    @Expose @SerializedName("headline") val videoHeadline: String?
    @Expose @SerializedName("duration") val durationText: String?
    @Expose @SerializedName("source") val sourceText: String?
    @Expose @SerializedName("validUntil") val validUntil: String?
    @Expose @SerializedName("showAd") val showAd: Boolean
    @Expose @SerializedName("videoUrls") val videoUrls: VideoUrlsEntity?
    @Expose @SerializedName("stream") val stream: Boolean
    @Expose @SerializedName("adLevels") val adLevels: AdLevelEntity?
    @Expose @SerializedName("inlineAlign") val inlineAlign: Int
    @Expose @SerializedName("keywords") val keywords: String?
    @Expose @SerializedName("pubDate") val pubDate: String?
    @Expose @SerializedName("premium") val premium: Boolean
    @Expose @SerializedName("isBuliHighlight") private val buliHighlight: Boolean

    /**
     * Holds only what is assigned through url; reading url returns sourceText instead, so this
     * value is seen only by adConfig.
     */
    @JvmField
    var playUrl: String? = null

    @JvmField
    var adLevel: String

    init {
        this.videoHeadline = headline
        this.durationText = duration
        this.sourceText = source
        this.validUntil = validUntil
        this.showAd = showAd
        this.videoUrls = urls
        this.stream = stream
        this.adLevels = adLevels
        this.inlineAlign = inline
        this.keywords = keywords
        this.pubDate = pubDate
        this.premium = premium
        this.buliHighlight = isBuliHighlight
        this.adLevel = ""
    }

    override val isAutoplay: Boolean
        get() = buliHighlight

    /**
     * A duration text of null, empty, "0" or "0:-1" gives position 0 and therefore an empty
     * string.
     */
    fun getFormattedDuration(): String {
        return if (position <= 0) "" else TimeUtils.formatDuration(position)
    }

    override val keywordsText: String
        get() = keywords ?: ""

    override val isPaid: Boolean
        get() = premium

    override var url: String
        get() = sourceText ?: ""
        set(url) {
            this.playUrl = url
        }

    override val pubDateText: String
        get() = pubDate ?: ""

    override val videoHeadlineText: String
        get() = videoHeadline ?: ""

    // Uses the URL set via setUrl, keeping the stream format of the video URLs.
    override val adConfig: PlaybackSource
        get() {
            // Without an assigned URL, this falls back to the format and URL chosen by
            // playbackSource.
            if (playUrl == null || playUrl.isNullOrBlank()) {
                return playbackSource
            }
            // The format still follows videoUrls: a valid hls, or else a valid hls2, makes the
            // assigned URL play as HLS; otherwise it plays as MP4.
            return if (videoUrls?.hls.isValidUrl()) {
                PlaybackSource(VideoFormat.HLS, playUrl ?: "")
            } else if (videoUrls?.hls2.isValidUrl()) {
                PlaybackSource(VideoFormat.HLS, playUrl ?: "")
            } else {
                PlaybackSource(VideoFormat.MP4, playUrl ?: "")
            }
        }

    override val playbackSource: PlaybackSource
        get() {
            // Checked in order: a videoUrls whose three URLs are all blank gives MP4 with an empty
            // URL, then a valid hls beats a valid hls2, and MP4 is the fallback. Example: an
            // invalid hls and a valid hls2 give HLS with the hls2 string.
            if (videoUrls != null && !videoUrls.hasAnyUrl()) {
                return PlaybackSource(VideoFormat.MP4, "")
            } else if (videoUrls?.hls.isValidUrl() == true) {
                return PlaybackSource(VideoFormat.HLS, videoUrls?.getHlsOrEmpty() ?: "")
            } else if (videoUrls?.hls2.isValidUrl() == true) {
                return PlaybackSource(VideoFormat.HLS, videoUrls?.getHls2OrEmpty() ?: "")
            } else {
                return PlaybackSource(VideoFormat.MP4, videoUrls?.getMp4UrlOrEmpty() ?: "")
            }
        }

    override var position: Int
        // A non-empty duration must be an integer string or toInt throws. Null, empty or a live
        // marker value gives 0.
        get() = if (durationText.isNullOrEmpty() || noDurationValues.contains(durationText)) 0 else durationText.toInt()
        set(position) {
            // Writes to the parent's position, which the getter above does not read, so reads keep
            // returning the value parsed from durationText.
            super.position = position
        }

    override val duration: Int
        get() = position

    override val source: String
        get() = sourceText ?: ""

    /**
     * The doc path and the kicker, as the player's tracking reads them.
     */
    override val channel: String
        get() = docpath ?: ""

    /**
     * Builds a new Video.Category on each read, with its label taken from getSection() at that
     * moment.
     */
    override val category: Video.Category
        get() = object : Video.Category {
            override val label: String = getSection()
        }

    override val adLevelText: String
        get() = adLevel

    override fun isAdsAllowed(): Boolean {
        return showAd
    }

    /**
     * Stores into the inherited adsEnabled, which isAdsAllowed does not read; isAdsAllowed reports
     * only the showAd flag from the JSON.
     */
    override fun setAdsAllowed(value: Boolean) {
        adsEnabled = value
    }

    /**
     * True for the stream flag or a live marker duration, so a duration text of "0" counts as live
     * even when stream is false.
     */
    override fun isLive(): Boolean {
        return stream || noDurationValues.contains(durationText)
    }

    override fun isInline(): Boolean {
        return inlineAlign == 1
    }

    /**
     * Needs videoUrls present with at least one non-blank URL; super.isValid runs only when that
     * holds, because && short-circuits.
     */
    override fun isValid(): Boolean {
        return videoUrls?.hasAnyUrl() == true
                && super.isValid()
    }

    /**
     * Two teasers are equal when id() matches, whatever their other fields; hashCode returns that
     * same id, so equal teasers share a hash code.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoTeaserEntity) return false
        return id() == other.id()
    }

    override fun hashCode(): Int {
        return id()
    }

    override fun postProcess() {
        // Sets adLevel before the parent's postProcess runs; a null adLevels or a null default
        // leaves it empty.
        this.adLevel = adLevels?.defaultAdLevel ?: ""
        super.postProcess()
    }

    companion object {
        // Duration values that mark a live stream.
        @JvmField
        val noDurationValues: List<String> = arrayOf("0", "0:-1").toList()
    }
}
