/*
 * Holds the app's remote configuration, built from one don response and one meta response. The
 * nested Builder reads each value from the two entities once, at construction. Null values are
 * replaced with defaults: empty strings, "0" for versions, false flags, and empty lists or fresh
 * entities. The Builder also derives the regions, the home id and the headline URL from the meta
 * navigation sections. ApiInformationEntity copies these values through the builder's getters into
 * its own fields and exposes them again as ArticleContent properties.
 */
package de.callemex.android.data.remote

import app.article2.ArticleContent
import app.region.RegionItem
import app.stage2.AnnouncementItem
import app.util3.isValidUrl
import app.util3.noId
import de.callemex.android.core.subscription.Subscription

class ApiInformationEntity private constructor(builder: Builder) : ArticleContent {

    /**
     * Both version fields default to "0", so a missing supportedVersion still passes the
     * isNotEmpty check. Only the three links can fail here, for example when faqsURL is null and
     * becomes "".
     */
    override fun isValid(): Boolean = this.faq.isValidUrl()
            && this.imprint.isValidUrl()
            && this.privacy.isValidUrl()
            && this.supportedSdkVersion.isNotEmpty()

    val faq: String = builder.getFaq()

    val imprint: String = builder.getImprint()

    val privacy: String = builder.getPrivacy()

    val searchApi: String = builder.getSearchApi()

    val supportMail: String = builder.getSupportMail()

    val supportPhoneNumber: String = builder.getSupportPhoneNumber()

    val adEnabled: Boolean = builder.isAdEnabled()

    /**
     * Keyed by each subscription's id. If two clubs share an id, the later one wins, and a null
     * clubs list gives an empty map.
     */
    override var subscriptions: Map<String, Subscription> = builder.getSubscriptions().associateBy { it.id() }

    val minimumApiVersion: String = builder.getMinimumApiVersion()

    val supportedSdkVersion: String = builder.getSupportedSdkVersion()

    val updateRequiresMsg: String = builder.getSportsAppUrl2()

    val breakingNews: AnnouncementItem = builder.getBreakingNews()

    var sectionPath: String = builder.getSectionPath()

    var searchUrl: String = builder.getUpdateMessage2()

    var webUrl: String = builder.getWebUrl()

    var sportsAppUrl: String = builder.getSportsAppUrl()

    var schlagzeilenUrl: String = builder.getWebRoot()

    var appVersion: String = builder.getAppVersion()

    var liveTicker: Boolean = builder.isLiveTicker()

    var feedUrl: String = builder.getSchlagzeilenUrl()

    var homeId: Int = builder.getHomeId()

    var regions: List<RegionItem> = builder.getRegions()

    /**
     * Kotlin runs the property initializers below in declaration order. Derived values such as
     * regions, defaultJsonUrl and homeId read apiUrl and navigationSections, so they must stay
     * below those fields. Moved above them, they would read fields that are not yet set.
     */
    class Builder(apiUrl: String, donEntity: DonEntity, metaEntity: MetaEntity) {
        fun getAppVersion(): String = this.appVersion

        fun getBreakingNews(): AnnouncementItem = this.breakingNews

        fun getFaq(): String = this.faq

        fun getSchlagzeilenUrl(): String = this.schlagzeilenUrl

        fun getHomeId(): Int = this.homeId

        fun getImprint(): String = this.imprint

        fun getSportsAppUrl(): String = this.webRoot

        fun getSectionPath(): String = this.navigationHeader

        fun getMinimumApiVersion(): String = this.minimumApiVersion

        // Searches only the NavigationEntity elements among the start section's links and ignores
        // case. For example, "home" matches a technicalName of "Home". Returns the first match, or
        // null when none matches.
        fun findNavigationEntity(technicalName: String) = this.navigationSections._links
                .filterIsInstance<NavigationEntity>()
                .firstOrNull {
                    it.technicalName.equals(technicalName, true)
                }

        fun getPrivacy(): String = this.privacy

        // Keeps only the valid NavigationEntity children of the "Regional" section and wraps each
        // one in a RegionEntity. The list is empty when that section or its linkItems are missing.
        private fun buildRegions(): List<RegionItem> {
            val regions = mutableListOf<RegionItem>()
            findNavigationEntity("Regional")?.linkItems?.forEach {
                if (it is NavigationEntity && it.isValid()) {
                    regions += RegionEntity(it)
                }
            }
            return regions
        }

        fun getRegions(): List<RegionItem> = this.regions

        fun getSearchApi(): String = this.searchApi

        fun isLiveTicker(): Boolean = this.liveTicker

        fun isAdEnabled(): Boolean = this.adEnabled

        fun getWebRoot(): String = this.webUrl

        fun getSubscriptions(): List<Subscription> = this.subscriptions

        fun getSupportMail(): String = this.supportMail

        fun getSupportPhoneNumber(): String = this.supportPhoneNumber

        fun getSupportedSdkVersion(): String = this.supportedSdkVersion

        fun getWebUrl(): String = this.defaultJsonUrl

        fun getSportsAppUrl2(): String = this.sportsAppUrl

        fun getUpdateMessage2() = this.feedUrl

        private val apiUrl = apiUrl

        private val subscriptions: List<Subscription> = donEntity.clubs ?: emptyList()

        private val minimumApiVersion = metaEntity.currentVersion ?: "0"

        private val supportedSdkVersion = metaEntity.supportedVersion ?: "0"

        private val faq = metaEntity.faqsURL ?: ""

        private val imprint = metaEntity.imprintURL ?: ""

        private val privacy = metaEntity.dataProtectionURL ?: ""

        private val searchApi = metaEntity.searchURL ?: ""

        private val sportsAppUrl = metaEntity.updateMessage ?: ""

        private val supportMail = metaEntity.supportEmailAddress ?: ""

        private val supportPhoneNumber = metaEntity.supportPhoneNumber ?: ""

        // Only an adStatus of exactly 1 enables ads. Null becomes 0, so null and values such as 2
        // both leave ads disabled.
        private val adEnabled = (metaEntity.adStatus ?: 0) == 1

        private val breakingNews = metaEntity.breakingNews ?: BreakingNewsEntity()

        private val navigationSections = metaEntity.start ?: SectionKioskEntity()

        private val navigationHeader = metaEntity.menuUrl ?: ""

        private val feedUrl = metaEntity.videoUrl ?: ""

        private val liveTicker = metaEntity.showCrm ?: false

        private var webRoot = metaEntity.sportWidgetUrl ?: ""

        private var appVersion = metaEntity.homeScreenWidgetUrl ?: ""

        private val webUrl = "https://m.sport.news.example/app/"

        // buildRegions reads navigationSections, which is why this line comes after that field.
        private val regions = buildRegions()

        // The feed is chosen by case-sensitive substrings of apiUrl. Containing "sport" selects
        // the sport feed, and containing "stage" then selects the stage variant. For example, an
        // apiUrl containing both words gets the sport stage URL.
        private val defaultJsonUrl: String = when {
            this.isSportApp() -> getSportJsonUrl()
            else -> getDefaultJsonUrl()
        }

        // Falls back to Int.noId() when there is no "Home" section.
        private val homeId: Int = findNavigationEntity("Home")?.id() ?: Int.noId()

        // Empty when the "Schlagzeilen" section, its link or the link's url is missing.
        private val schlagzeilenUrl = findNavigationEntity("Schlagzeilen")?.link?.url ?: ""

        private fun isSportApp() = this.apiUrl.contains("sport")

        private fun getSportJsonUrl() = if (this.isStage()) "https://json.newsstage.example/servlet/json/android/50832984,cnv=true,v=22.json" else "https://json-sportapp.news.example/servlet/json/android/54465306,v=4.json"

        private fun getDefaultJsonUrl() = if (this.isStage()) "https://json.newsstage.example/servlet/json/android/50809066,cnv=true,v=5.json" else "https://json.news.example/servlet/json/android/54190636,cnv=true,v=6.json"

        private fun isStage() = this.apiUrl.contains("stage")

        // The constructor pulls every field through the getters above, so each call creates a new
        // entity from the same builder values.
        fun build(): ArticleContent = ApiInformationEntity(this)
    }

    /**
     * These overrides are computed getters over the fields above. Reassigning a var field, such as
     * sectionPath, therefore changes the value the matching property returns, here id.
     */
    override val headline: String
        get() = supportedSdkVersion

    override val sortOrder: Int
        get() = homeId

    override val items: List<RegionItem>
        get() = regions

    override val subtitle: String
        get() = searchUrl

    override val shareUrl: String
        get() = schlagzeilenUrl

    override val imageUrl: String
        get() = supportMail

    override val id: String
        get() = sectionPath

    override val title: String
        get() = privacy

    override val description: String
        get() = appVersion

    override val category: String
        get() = minimumApiVersion

    override val advert: AnnouncementItem
        get() = breakingNews

    override val author: String
        get() = supportPhoneNumber

    override val date: String
        get() = imprint

    override val path: String
        get() = sportsAppUrl

    override val videoUrl: String
        get() = feedUrl

    override val teaserText: String
        get() = webUrl

    override val label: String
        get() = faq

    override val isPremium: Boolean
        get() = adEnabled

    override val url: String
        get() = updateRequiresMsg

    override fun toString(): String {
        return "ApiInfoEntity(faq='$faq', imprint='$imprint', privacy='$privacy', searchApi='$searchApi', supportMail='$supportMail', supportPhoneNumber='$supportPhoneNumber', adStatus=$adEnabled, subscriptions=$subscriptions, minimumApiVersion='$minimumApiVersion', supportedSdkVersion='$supportedSdkVersion', updateRequiresMsg='$updateRequiresMsg')"
    }

}
