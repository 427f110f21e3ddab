/*
 * Holds one article read from JSON by Gson and presents it through the Article interface. The raw
 * @Expose fields stay private, and postProcess turns them into the wrapper objects, the content
 * list, the image list and the ad level text that the getters return. The order inside postProcess
 * matters: initContent must run before initImageContainer and addOutbrain, because both read and
 * change contentList. Any lateinit property read before postProcess throws
 * UninitializedPropertyAccessException. setAdsAllowed works on the finished contentList, so it
 * also needs postProcess to have run first.
 */
package de.callemex.android.data.remote

import advertising.VastMediaFile
import app.article.Article
import app.article.ArticleBase
import app.article.ArticleExtra
import app.article.ArticleSidebar
import app.article.ArticleTail
import app.article.ContentHolder
import app.article.LabelledArticle
import app.article3.TeaserData
import app.content2.Subscribable
import app.content4.ArticlePage
import app.gallery.ImageContent
import app.gallery.ImageList
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import listing.ListState
import teaser.date.DatedItem
import de.callemex.android.data.remote.typeadapter.AdStatusProcessable
import de.callemex.android.data.remote.typeadapter.PostProcessable

class ArticleEntity : RichContentEntity(),
        Article,
        PostProcessable,
        AdStatusProcessable {

    /**
     * Used only when the conversion flag is set, and then it replaces the whole text list.
     */
    @Expose
    @SerializedName("cnvText")
    private var convText: String? = null

    /**
     * initContent creates this list, initImageContainer swaps quotation texts in it, addOutbrain
     * appends to it and setAdsAllowed removes from it; content() hands out this same instance.
     */
    lateinit var contentList: MutableList<Subscribable>

    @Expose
    @SerializedName("author")
    private var authorName: String? = null

    lateinit var articleAuthor: ArticleBase

    @Expose
    @SerializedName("sharingURL")
    private var sharingUrl: String? = null

    @Expose
    @SerializedName("isLiveArticle")
    private var liveArticle: Boolean = false

    @Expose
    @SerializedName("isConversion")
    private var conversion: Boolean = false

    @Expose
    @SerializedName("topElement")
    private var topElement: ImageEntity? = null
    var articleTopElement: LabelledArticle? = null

    @Expose
    @SerializedName("leadElement")
    private var leadElement: ContentEntity? = null
    /**
     * Stays null when leadElement is null or is of a type that initLeadElement does not match.
     */
    var articleLeadElement: ArticleLeadElementEntity<*>? = null

    @Expose
    @SerializedName("pubDate")
    private var pubDate: String? = null
    /**
     * Null when pubDate is missing or blank.
     */
    override var header: DatedItem? = null

    @Expose
    @SerializedName("topicPage")
    private var topicPage: TeaserEntity? = null
    lateinit var articleSubline: ArticleTail

    @Expose
    @SerializedName("kicker")
    private var kicker: String? = null
    lateinit var articleKicker: ArticleSidebar

    @Expose
    @SerializedName("headline")
    private var headline: String? = null
    lateinit var articleHeadline: ArticleExtra

    @Expose
    @SerializedName("subline")
    private var subline: String? = null

    @Expose
    @SerializedName("keywords")
    private val keywords: String = ""

    @Expose
    @SerializedName("outbrain")
    private var outbrain: LegacyRecommendationContainerEntity? = null

    @Expose
    @SerializedName("adLevels")
    private var adLevels: AdLevelEntity? = null

    @Expose
    @SerializedName("text")
    private var text: List<ContentEntity>? = null

    lateinit var imageContainer: ImageList

    /**
     * Empty until updateAdLevelText runs, and it stays empty when adLevels or its default level is
     * null.
     */
    var adLevelText: String = ""

    override val headlineBlock: ArticleExtra
        get() = articleHeadline

    override val kickerBlock: ArticleSidebar
        get() = articleKicker

    override val sublineBlock: ArticleTail
        get() = articleSubline

    override val leadMedia: ContentHolder<*>?
        get() = articleLeadElement

    override val topImage: LabelledArticle?
        get() = articleTopElement

    override fun getAdLevel(): String = adLevelText

    override val imageList: ImageList
        get() = imageContainer

    override val keywordText: String
        get() = keywords

    override val author: ArticleBase
        get() = articleAuthor

    /**
     * Gives an empty string, never null, when the JSON has no sharing URL.
     */
    override val shareUrl: String
        get() = sharingUrl ?: ""

    override val isLive: Boolean
        get() = liveArticle

    /**
     * Returns true whatever the fields hold.
     */
    override fun isValid(): Boolean = true

    /**
     * Fills every lateinit property before it is read; the content steps come last because they
     * need contentList.
     */
    override fun postProcess() {
        initDate()
        initHeadline()
        initKicker()
        initAuthor()
        initSubline()
        initLeadElement()
        initTopElement()
        initContent()
        initImageContainer()
        updateAdLevelText()
        addOutbrain()
    }

    override fun content(): MutableList<Subscribable> {
        return contentList
    }

    // Werbung ist nur bei Status 1 erlaubt
    override fun isAdsAllowed(): Boolean {
        // Reads adStatus only; the flag that setAdsAllowed writes does not change this result.
        return adStatus == 1
    }

    /**
     * Passing false removes every VastMediaFile from contentList, and a later call with true does
     * not bring them back.
     */
    override fun setAdsAllowed(adsAllowed: Boolean) {
        this.adsEnabled = adsAllowed
        if (!adsEnabled) {
            contentList.removeAll { it is VastMediaFile }
        }
    }

    /**
     * A conversion article gets a single subline entry, which is convText or empty, and its text
     * list is ignored. Otherwise the text items are copied in order, and a null text gives an
     * empty list.
     */
    fun initContent() {
        contentList = mutableListOf()
        if (isConversion()) {
            contentList.add(ArticleSublineEntity(convText.orEmpty()))
        } else {
            text?.let { contentList.addAll(it) }
        }
    }

    fun initSubline() {
        articleSubline = ArticleSublineEntity(subline.orEmpty())
    }

    fun initHeadline() {
        articleHeadline = ArticleHeadlineEntity(headline.orEmpty())
    }

    fun initKicker() {
        articleKicker = ArticleKickerEntity(kicker.orEmpty())
    }

    fun initAuthor() {
        articleAuthor = ArticleAuthorEntity(authorName.orEmpty())
    }

    fun initTopElement() {
        articleTopElement = topElement?.let { ArticleTopElementEntity(it) }
    }

    fun initLeadElement() {
        // leadElement is a mutable property, so Kotlin cannot smart-cast it, which is why each
        // branch casts again; an unmatched type leaves articleLeadElement unchanged.
        when (leadElement){
            is ImageArrayEntity -> articleLeadElement = ImageArrayLeadElementEntity(leadElement as ImageArrayEntity)
            is ImageGalleryEntity -> articleLeadElement = ImageGalleryLeadElementEntity(leadElement as ImageGalleryEntity)
            is ImageEntity -> articleLeadElement = ImageLeadElementEntity(leadElement as ImageEntity)
            is VideoTeaserEntity -> articleLeadElement = VideoLeadElementEntity(leadElement as VideoTeaserEntity)
            is SocialElementEntity -> articleLeadElement = SocialElementLeadElementEntity(leadElement as SocialElementEntity)
        }
    }

    fun initDate() {
        // The local copy lets the compiler smart-cast the nullable property.
        val actualPubDate = pubDate
        header = if (actualPubDate != null) {
            // For example, "  " gives a null header rather than a DateEntity.
            if (!actualPubDate.isBlank()) {
                DateEntity(actualPubDate, ContentEntity.createDateFormat())
            } else {
                null
            }
        } else {
            null
        }
    }

    /**
     * Sammelt die Bilder aus Lead-Element und Inhalt; Texte im Zitat-Layout werden
     * dabei durch [QuotationEntity] ersetzt.
     */
    fun initImageContainer() {
        val list = ArrayList<ImageContent>()

        // The raw lead element is collected first, so lead images come before content images in
        // the list.
        collectItems(leadElement, list)
        if (content().isNotEmpty()) {
            // Calling set at the same index keeps the size the same, so changing the list during
            // iteration does not trip the ArrayList modification check.
            contentList.forEachIndexed { i, item ->
                collectItems(item, list)
                // Images are collected before any replacement; on a page they are gathered only
                // two levels deep, from the page's elements to their children.
                when (item) {
                    is ShortTextEntity -> {
                        // A text whose layout equals "02. Zitate" becomes a QuotationEntity built
                        // from the plain string, so its spans are dropped.
                        if (item.layout == Layout.QUOTATION_LAYOUT.description) {
                            contentList.set(i, QuotationEntity(item.spannedText.toString()))
                        }
                    }
                    is ArticlePage -> item.content().forEach { element ->
                        element.content().forEach { child -> collectItems(child, list) }
                    }
                }
            }
        }
        imageContainer = ImageList(list)
    }

    /**
     * An ImageContent is added as itself, a ListState adds its items or nothing when they are
     * null, a TeaserData adds its items, and null or other types add nothing; the first matching
     * branch wins.
     */
    fun collectItems(item: Subscribable?, list: ArrayList<ImageContent>) {
        when (item) {
            is ImageContent -> list.add(item)
            is ListState -> list.addAll(item.getItems().orEmpty())
            is TeaserData -> list.addAll(item.items)
        }
    }

    fun isConversion(): Boolean {
        return conversion
    }

    fun addOutbrain() {
        // No recommendation entry is added when the article has no content.
        if (contentList.isEmpty()) return
        // It is appended after initImageContainer, so the image scan never sees it.
        outbrain?.let { contentList.add(it.createRecommendationInfo()) }
    }

    fun updateAdLevelText() {
        adLevelText = adLevels?.defaultAdLevel.orEmpty()
    }


    companion object {

        /**
         * It is matched by comparing the description string with a text's layout value.
         */
        enum class Layout(val description: String) {
            QUOTATION_LAYOUT("02. Zitate");
        }
    }


}
