/*
 * Collects the page view parameters for a piece of content: page identity and classification,
 * premium state, start page, region and club settings, push channel subscription states and, for
 * Article content, article details. The initializer writes everything in a fixed sequence: general
 * page fields, then settings, then the optional traffic source and recommendation widget, then
 * addPushStatuses, and finally addArticleFields. content and pushChannels are kept as properties
 * because toString and pushChannelState read them after construction. toString prints a readable
 * summary and lists optional keys only when they were set.
 */
package app.tracking3

import app.auth.FormState
import app.article.Article
import launch.LaunchSource
import app.content2.Article as PageContent
import app.pushchannel.PushChannel
import torbetix.StageConfiguration
import torbetix.TorbeTixItem
import java.text.SimpleDateFormat
import java.util.Locale

class PageDataLayer(
    val content: PageContent,
    homeConfiguration: StageConfiguration,
    selectedClubName: String?,
    selectedRegionName: String?,
    isVisible: Boolean,
    user: FormState,
    consentedVendorIds: String,
    val pushChannels: List<PushChannel>,
    appsFlyerShortlinkId: String,
    appStartSource: LaunchSource,
    recommendationWidgetId: String?,
) : TrackingEvent(user, consentedVendorIds, appsFlyerShortlinkId) {

    init {
        // Labels of activated start page items are collected in their given order. The start page
        // counts as default only when every item is activated, so one non-activated item flips
        // defaultStartPage to false. An empty state list leaves it true.
        val states: MutableList<String> = ArrayList()
        var defaultStartPage = true
        for (item in homeConfiguration.states) {
            if (item.state == TorbeTixItem.ItemState.ACTIVATED) {
                states.add(item.label)
            } else {
                defaultStartPage = false
            }
        }

        // Null, empty or whitespace-only names all count as the default selection.
        val regionDefault = selectedRegionName == null || selectedRegionName.isBlank()
        val clubDefault = selectedClubName == null || selectedClubName.isBlank()

        parameters["page_id"] = content.id().toString()
        parameters["page_document_type"] = content.getSection().orEmpty()
        parameters["page_cms_path"] = content.getHeadline().orEmpty()
        // Extras keys "1", "2" and "3" feed the three channel levels; missing extras or missing
        // keys become empty strings.
        parameters["page_channel1"] = content.getExtras()?.get("1") ?: ""
        parameters["page_channel2"] = content.getExtras()?.get("2") ?: ""
        parameters["page_channel3"] = content.getExtras()?.get("3") ?: ""
        parameters["page_ivw_code"] = content.getSlug().orEmpty()
        // Premium content is marked by a non-empty subscription id
        parameters["page_is_premium"] = if (content.getSubscription().id().isEmpty()) "false" else "true"
        parameters["page_is_premiumVisibility"] = isVisible.toString()
        // Only non-launcher starts report a traffic source, using the enum constant's name
        // lowercased with the invariant locale, so a constant FOO_BAR becomes "foo_bar". LAUNCHER
        // starts leave page_trafficSource absent.
        if (appStartSource != LaunchSource.LAUNCHER) {
            parameters["page_trafficSource"] = appStartSource.name.lowercase()
        }

        parameters["app_settings_startpage_default"] = defaultStartPage.toString()
        // Activated labels are joined by semicolons, e.g. "News;Sport", and the result is empty
        // when no item is activated.
        parameters["app_settings_startpage_selection"] = states.joinToString(";")
        parameters["app_settings_region_default"] = regionDefault.toString()
        parameters["app_settings_verein_default"] = clubDefault.toString()
        if (!regionDefault) {
            // The !! cannot fail here, because regionDefault being false means the name was
            // non-null and not blank; the compiler just cannot smart cast through the separate
            // flag.
            parameters["app_settings_region_selection"] = selectedRegionName!!
        }
        if (!clubDefault) {
            parameters["app_settings_verein_selection"] = selectedClubName!!
        }

        // The recommendation widget key is written only when a widget id was passed.
        if (recommendationWidgetId != null) {
            parameters["utag.data.outbrain_model"] = recommendationWidgetId
        }

        // Push statuses are added for every content type; article fields are added only for
        // Article content, after all general fields.
        addPushStatuses()
        if (content is Article) {
            addArticleFields(content)
        }
    }

    /**
     * Stores kicker, headline, author and keywords only when they are non-empty, so a missing
     * block or an empty label leaves the key absent rather than set to "". Because the method is
     * public, a later call overwrites the earlier values.
     */
    fun addArticleFields(article: Article) {
        val kicker: String = article.kickerBlock?.label ?: ""
        val headline: String = article.headlineBlock?.label ?: ""
        val author: String = article.author?.label ?: ""
        val keywords: String = article.keywordText

        if (kicker.isNotEmpty()) {
            parameters["page_kicker"] = kicker
        }

        if (headline.isNotEmpty()) {
            parameters["page_headline"] = headline
        }

        if (author.isNotEmpty()) {
            parameters["page_author"] = author
        }

        if (keywords.isNotEmpty()) {
            parameters["keywords"] = keywords
        }

        // Formats the date as year-month-day hour:minute:second in 24-hour time; a missing header
        // or date leaves page_publication_date unset.
        article.header?.date?.let {
            parameters["page_publication_date"] = createFormatter().format(it)
        }

        // Always written for articles, as "true" or "false".
        parameters["page_is_live_article"] = article.isLive.toString()
    }

    /**
     * Writes one status per key in PushStatusLabels.labels, using the mapped channel title to look
     * up that channel's subscription.
     */
    fun addPushStatuses() {
        for ((key, value) in PushStatusLabels.labels) {
            parameters[key] = pushChannelState(value)
        }
    }

    // Subscription state of the push channel with the given title, "false" if there is none
    fun pushChannelState(title: String): String {
        // The first channel whose title is exactly equal is used. A missing channel yields
        // "false", the same as an unsubscribed one.
        val pushChannel: PushChannel? = pushChannels.firstOrNull { it.title == title }
        return (pushChannel?.isSubscribedRecursively() ?: false).toString()
    }

    /**
     * Fixed keys come first, then push statuses in the label map's insertion order. Region
     * selection, club selection and traffic source lines appear only when those keys are present.
     */
    override fun toString(): String {
        var string = super.toString() +
                "page_id:" + parameters["page_id"] +
                "\npage_document_type:" + parameters["page_document_type"] +
                "\npage_cms_path: " + parameters["page_cms_path"] +
                "'\npage_channel1: " + parameters["page_channel1"] +
                "\npage_channel2: " + parameters["page_channel2"] +
                "\npage_channel3: " + parameters["page_channel3"] +
                "\npage_ivw_code: " + parameters["page_ivw_code"] +
                "\npage_is_premium: " + parameters["page_is_premium"] +
                "\npage_is_premiumVisibility: " + parameters["page_is_premiumVisibility"] +
                "\napp_settings_region_default: " + parameters["app_settings_region_default"] +
                "\napp_settings_startpage_default:" + parameters["app_settings_startpage_default"] +
                "\napp_settings_startpage_selection:" + parameters["app_settings_startpage_selection"] + "\n" +
                PushStatusLabels.labels.keys.joinToString("") { "$it: ${parameters[it]}\n" } +
                (parameters["app_settings_region_selection"]?.let { "app_settings_region_selection: $it\n" } ?: "") +
                "app_settings_verein_default: " + parameters["app_settings_verein_default"] + "\n" +
                (parameters["app_settings_verein_selection"]?.let { "app_settings_verein_selection: $it\n" } ?: "") +
                (parameters["page_trafficSource"]?.let { "page_trafficSource: $it\n" } ?: "")

        // Article-only lines; each optional article field is skipped when it is missing or empty.
        if (content is Article) {
            string += "page_is_live_article: " + parameters["page_is_live_article"] + "\n" +
                    (parameters["page_publication_date"]?.takeIf { it.isNotEmpty() }?.let { "page_publication_date: ${parameters["page_publication_date"]}\n" }
                        ?: "") +
                    (parameters["page_headline"]?.takeIf { it.isNotEmpty() }?.let { "page_headline: ${parameters["page_headline"]}\n" }
                        ?: "") +
                    (parameters["page_kicker"]?.takeIf { it.isNotEmpty() }?.let { "page_kicker: ${parameters["page_kicker"]}\n" }
                        ?: "") +
                    (parameters["page_author"]?.takeIf { it.isNotEmpty() }?.let { "page_author: ${parameters["page_author"]}\n" }
                        ?: "") +
                    (parameters["keywords"]?.takeIf { it.isNotEmpty() }?.let { "keywords: ${parameters["keywords"]}\n" } ?: "")
        }

        return string
    }

    companion object DateFormatHolder {
        /**
         * A new SimpleDateFormat is created per call because that class is not thread-safe, so an
         * instance must not be shared between threads.
         */
        fun createFormatter(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    }
}
