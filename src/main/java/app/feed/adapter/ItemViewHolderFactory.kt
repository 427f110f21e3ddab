/*
 * Maps article content models to numeric view types and builds a data-binding view holder for each
 * type. getItemViewType picks an int constant from the item's runtime class, in some cases refined
 * by an inline flag or a social network type. createViewHolder then switches on that int and calls
 * one builder per type. Each builder inflates a layout into the parent without attaching it, binds
 * the generated binding class and creates a new view model for that holder. It wires in the click
 * callback and, where needed, the shared clock, connectivity checker, video loader, tracking
 * manager or crash logger, and returns a BindingViewHolder whose model is unchecked-cast to
 * BaseModelViewModel<BaseModel>, which the file-level suppression allows. Any type with no builder
 * falls back to an unsupported-content holder that is told whether the build is debug.
 */
@file:Suppress("UNCHECKED_CAST")

package app.feed.adapter

import adapter.BindingViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.article.ArticleBase
import app.article.ArticleClickCallback
import app.article.ArticleExtra
import app.article.ArticleLabelViewModel
import app.article.ArticleSidebar
import app.article.ArticleTail
import app.article.ArticleViewHolderFactory
import app.article.LabelledArticle
import app.content.GalleryElement
import app.content.GalleryItem
import app.content.ImageArrayElement
import app.content.ImageArrayItem
import app.content.ImageElement
import app.content.ImageItem
import app.databinding.ArticleAuthorBinding
import app.databinding.ArticleFacebookBinding
import app.databinding.ArticleHeadlineBinding
import app.databinding.ArticleImageArrayBinding
import app.databinding.ArticleImageBinding2
import app.databinding.ArticleImageGalleryBinding2
import app.databinding.ArticleImageInlineBinding
import app.databinding.ArticleInfoBinding
import app.databinding.ArticleInlineVideoBinding
import app.databinding.ArticleKickerBinding
import app.databinding.ArticlePublicationDateBinding
import app.databinding.ArticleQuotationBinding
import app.databinding.ArticleShortTextBinding
import app.databinding.ArticleSublineBinding
import app.databinding.ArticleSubscriptionBinding
import app.databinding.ArticleTableBinding
import app.databinding.ArticleTopBinding
import app.databinding.ArticleTweetBinding
import app.databinding.ArticleYoutubeBinding
import app.databinding.BreakingNewsBinding
import app.databinding.CharacterDataBinding
import app.databinding.FacebookLeadElementBinding
import app.databinding.InlineImageGalleryBinding
import app.databinding.InstagramLeadElementBinding
import app.databinding.InstagramPostBinding
import app.databinding.LeadElementImageArrayBinding
import app.databinding.LeadElementImageBinding
import app.databinding.LeadElementImageGalleryBinding
import app.databinding.LeadElementVideoBinding
import app.databinding.TweetLeadElementBinding
import app.databinding.VideoArticleBinding
import app.databinding.YoutubeLeadElementBinding
import teaser.date.DatedItem
import teaser.date.DatedViewModel
import de.callemex.MeinKlub.R
import de.callemex.android.core.social.youtube.YoutubeVideoViewModel
import de.callemex.android.core.subscription.Subscription
import de.callemex.android.core.teaser.video.Video
import de.callemex.android.core.tracking.TrackingManager
import app.di3.LinkTypes
import app.content4.Element
import epaper.page.Page
import epaper.page.PageTable
import app.gallery.ContentItemViewModel
import app.gallery.ImageContent
import app.gallery.ImageViewCallbacks
import app.stage2.AnnouncementItem
import app.stage2.AnnouncementViewModel
import content2.ContentSource
import content2.ServerContentList
import listing.ListState
import listing.ListViewModel
import logging.Logger
import de.callemex.android.data.lean.model.BaseModel
import app.solberix.SolbeRix
import app.video.player.VideoTeaserViewModel
import logging.CrashlyticsLogger
import app.settings.items.SettingEntryModel
import social.SocialElement
import social.SocialElementLeadElement
import social.SocialViewModels
import app.article.spans.SpannableContentSource
import app.article.spans.SpannableContentViewModel
import subscription.SubscriptionList
import app.article3.TeaserData
import app.article3.TeaserViewModel
import app.text.SpannedTextSource
import app.text.SpannedTextViewModel
import app.tickerview.TickerTextSource
import app.tickerview.TickerTextViewModel
import app.ui2.createUnsupportedContentItem
import app.util2.Clock
import app.util2.ConnectivityChecker
import video.teaser.VideoTeaserLoader
import app.video.VideoItemViewHolder
import app.video.VideoTeaserPresenter
import viewmodel.BaseModelViewModel
import viewmodel.ContentViewModel

/**
 * View holder factory for all kinds of article content view holders.
 */
class ItemViewHolderFactory(
    private val socialElementViewModelFactory: SocialViewModels,
    private val netUtils: ConnectivityChecker,
    private val serverTime: Clock,
    private val vastManager: VideoTeaserLoader,
    private val trackingManager: TrackingManager,
    private val crashlyticsLogger: CrashlyticsLogger,
    private val isDebug: Boolean
) : ArticleViewHolderFactory {

    /**
     * View type ids shared by getItemViewType and createViewHolder. An id the first can return
     * needs a case in the second, or its items render through the unsupported fallback. They are
     * plain ints compared by value, so two constants must not share a number. The value 16 is not
     * assigned here.
     */
    companion object {
        /**
         * Returned for any Element that Page or LabelledArticle did not catch, and for every
         * unmatched model. createViewHolder has no case for -1, so these items end in its else
         * branch.
         */
        private const val TYPE_UNKNOWN = -1
        private const val TYPE_HEADLINE = 0
        private const val TYPE_KICKER = 1
        private const val TYPE_LEAD_IMAGE = 2
        private const val TYPE_LEAD_IMAGE_GALLERY = 3
        private const val TYPE_LEAD_VIDEO = 4
        private const val TYPE_LEAD_IMAGE_ARRAY = 5
        private const val TYPE_IMAGE = 6
        private const val TYPE_INLINE_IMAGE = 7
        private const val TYPE_CHARACTER_DATA = 8
        private const val TYPE_IMAGE_ARRAY = 9
        private const val TYPE_VIDEO = 10
        private const val TYPE_PUBLICATION_DATE = 11
        private const val TYPE_INLINE_IMAGE_GALLERY = 12
        private const val TYPE_IMAGE_GALLERY = 13
        private const val TYPE_INFO_ELEMENT = 14
        private const val TYPE_SHORT_TEXT = 15
        private const val TYPE_TWEET = 17
        private const val TYPE_YOUTUBE = 18
        private const val TYPE_INSTAGRAM = 19
        private const val TYPE_FACEBOOK = 20
        /**
         * getItemViewType returns this value and TYPE_LEAD_SOCIAL_OTHER (26) for social types
         * other than Twitter, Facebook, YouTube and Instagram. createViewHolder has no case for
         * either, so such items get the unsupported-content holder.
         */
        private const val TYPE_SOCIAL_OTHER = 21
        private const val TYPE_LEAD_TWEET = 22
        private const val TYPE_LEAD_YOUTUBE = 23
        private const val TYPE_LEAD_INSTAGRAM = 24
        private const val TYPE_LEAD_FACEBOOK = 25
        private const val TYPE_LEAD_SOCIAL_OTHER = 26
        private const val TYPE_SUBLINE = 27
        private const val TYPE_AUTHOR = 28
        private const val TYPE_INLINE_VIDEO = 29
        private const val TYPE_SUBSCRIPTION = 30
        private const val TYPE_TOP_ELEMENT = 31
        private const val TYPE_QUOTATION = 32
        private const val TYPE_TABLE = 33
        private const val TYPE_BREAKING_NEWS = 34
    }

    /**
     * Branches run top to bottom and the first matching type check wins, so order decides the
     * result. Page and LabelledArticle come before Element, so those keep their own types even if
     * they are also Elements. Any other Element returns TYPE_UNKNOWN before the later branches are
     * tried. Four branches also read a value on the item: ImageContent.inline, Video.isInline(),
     * TeaserData.isInline and the social type. For example, a Video whose isInline() is true
     * yields 29, otherwise 10.
     */
    override fun getItemViewType(item: BaseModel): Int {
        return when (item) {
            is Page -> TYPE_TABLE
            is LabelledArticle -> TYPE_TOP_ELEMENT
            is Element -> TYPE_UNKNOWN
            is ArticleExtra -> TYPE_HEADLINE
            is ArticleTail -> TYPE_SUBLINE
            is ArticleSidebar -> TYPE_KICKER
            is ImageElement -> TYPE_LEAD_IMAGE
            is GalleryElement -> TYPE_LEAD_IMAGE_GALLERY
            is SolbeRix -> TYPE_LEAD_VIDEO
            is ImageArrayElement -> TYPE_LEAD_IMAGE_ARRAY
            is ImageContent -> if (item.inline) TYPE_INLINE_IMAGE else TYPE_IMAGE
            is SpannableContentSource -> TYPE_CHARACTER_DATA
            is ListState -> TYPE_IMAGE_ARRAY
            is Video -> if (item.isInline()) TYPE_INLINE_VIDEO else TYPE_VIDEO
            is DatedItem -> TYPE_PUBLICATION_DATE
            is ContentSource -> TYPE_INFO_ELEMENT
            is TeaserData -> if (item.isInline) TYPE_INLINE_IMAGE_GALLERY else TYPE_IMAGE_GALLERY
            is SpannedTextSource -> TYPE_SHORT_TEXT
            is TickerTextSource -> TYPE_QUOTATION
            is AnnouncementItem -> TYPE_BREAKING_NEWS
            is SocialElementLeadElement -> when (item.type()) {
                // Lead social elements map Twitter, Facebook, YouTube and Instagram to 22, 25, 23
                // and 24. This branch comes before the plain SocialElement branch, so an item
                // matching both takes a lead type.
                SocialElement.SocialType.TWITTER -> TYPE_LEAD_TWEET
                SocialElement.SocialType.FACEBOOK -> TYPE_LEAD_FACEBOOK
                SocialElement.SocialType.YOUTUBE -> TYPE_LEAD_YOUTUBE
                SocialElement.SocialType.INSTAGRAM -> TYPE_LEAD_INSTAGRAM
                else -> TYPE_LEAD_SOCIAL_OTHER
            }
            is SocialElement -> when (item.type()) {
                // Non-lead social elements use 17, 20, 18 and 19 for the same four networks.
                // Anything else becomes 21, which has no builder below.
                SocialElement.SocialType.TWITTER -> TYPE_TWEET
                SocialElement.SocialType.FACEBOOK -> TYPE_FACEBOOK
                SocialElement.SocialType.YOUTUBE -> TYPE_YOUTUBE
                SocialElement.SocialType.INSTAGRAM -> TYPE_INSTAGRAM
                else -> TYPE_SOCIAL_OTHER
            }
            is ArticleBase -> TYPE_AUTHOR
            is Subscription -> TYPE_SUBSCRIPTION
            else -> TYPE_UNKNOWN
        }
    }

    /**
     * Turns a view type from getItemViewType into a holder. The click callback goes only to
     * builders whose layouts bind one. Each call inflates a new view and creates a new view model,
     * so holders share no per-item state; only the constructor collaborators are shared between
     * them. Types without a case, including -1, 21 and 26, reach the else branch, which builds an
     * unsupported-content holder from a fresh ContentViewModel and passes isDebug through.
     */
    override fun createViewHolder(clickCallback: ArticleClickCallback, parent: ViewGroup, viewType: Int): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        // Logs the requested view type once for every holder created.
        Logger.log("View Type: '%d'", viewType)
        return when (viewType) {
            TYPE_HEADLINE -> createHeadlineHolder(parent)
            TYPE_KICKER -> createKickerHolder(parent)
            TYPE_LEAD_IMAGE -> createLeadImageHolder(clickCallback, parent)
            TYPE_LEAD_IMAGE_GALLERY -> createLeadImageGalleryHolder(clickCallback, parent)
            TYPE_LEAD_VIDEO -> createLeadVideoHolder(clickCallback, parent)
            TYPE_LEAD_IMAGE_ARRAY -> createLeadImageArrayHolder(clickCallback, parent)
            TYPE_IMAGE -> createImageHolder(clickCallback, parent)
            TYPE_INLINE_IMAGE -> createInlineImageHolder(clickCallback, parent)
            TYPE_CHARACTER_DATA -> createCharacterDataHolder(clickCallback, parent)
            TYPE_IMAGE_ARRAY -> createImageArrayHolder(clickCallback, parent)
            TYPE_VIDEO -> createVideoHolder(clickCallback, parent)
            TYPE_PUBLICATION_DATE -> createPublicationDateHolder(parent)
            TYPE_INLINE_IMAGE_GALLERY -> createInlineImageGalleryHolder(clickCallback, parent)
            TYPE_IMAGE_GALLERY -> createImageGalleryHolder(clickCallback, parent)
            TYPE_INFO_ELEMENT -> createInfoElementHolder(clickCallback, parent)
            TYPE_SHORT_TEXT -> createShortTextHolder(clickCallback, parent)
            TYPE_TWEET -> createTweetHolder(clickCallback, parent)
            TYPE_YOUTUBE -> createYoutubeHolder(clickCallback, parent)
            TYPE_INSTAGRAM -> createInstagramHolder(clickCallback, parent)
            TYPE_FACEBOOK -> createFacebookHolder(clickCallback, parent)
            TYPE_LEAD_TWEET -> createLeadTweetHolder(clickCallback, parent)
            TYPE_LEAD_YOUTUBE -> createLeadYoutubeHolder(clickCallback, parent)
            TYPE_LEAD_INSTAGRAM -> createLeadInstagramHolder(clickCallback, parent)
            TYPE_LEAD_FACEBOOK -> createLeadFacebookHolder(clickCallback, parent)
            TYPE_SUBLINE -> createSublineHolder(parent)
            TYPE_AUTHOR -> createAuthorHolder(parent)
            TYPE_INLINE_VIDEO -> createInlineVideoHolder(clickCallback, parent)
            TYPE_SUBSCRIPTION -> createSubscriptionHolder(parent)
            TYPE_TOP_ELEMENT -> createTopElementHolder(parent)
            TYPE_QUOTATION -> createQuotationHolder(parent)
            TYPE_TABLE -> createTableHolder(parent)
            // createBreakingNewsHolder takes the parent first and the callback second, the reverse
            // of every other callback-taking builder here.
            TYPE_BREAKING_NEWS -> createBreakingNewsHolder(parent, clickCallback)
            else -> ContentViewModel().createUnsupportedContentItem(parent, isDebug)
        }
    }

    /**
     * This overload has no click callback, ignores viewType and always returns the
     * unsupported-content holder. Only the callback overload yields real article holders.
     */
    override fun createViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        return ContentViewModel().createUnsupportedContentItem(parent, isDebug)
    }

    /**
     * Holder for AnnouncementItem models. The click callback is bound as the layout's news item
     * and a new AnnouncementViewModel as its teaser. Only the view model is handed to the holder
     * as its model.
     */
    fun createBreakingNewsHolder(parent: ViewGroup, view: ArticleClickCallback): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.breaking_news, parent, false)
        val binding = BreakingNewsBinding.bind(itemView)
        val model = AnnouncementViewModel()
        binding.setNewsItem(view)
        binding.setTeaser(model)
        return BindingViewHolder(itemView, binding, model as BaseModelViewModel<BaseModel>)
    }

    /**
     * Holder for ArticleBase items that no earlier type check matched. It uses a
     * SettingEntryModel, the same view model type as the headline, kicker and subline holders,
     * each with its own instance.
     */
    fun createAuthorHolder(parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val model = SettingEntryModel()
        val view = LayoutInflater.from(parent.context).inflate(R.layout.article_author, parent, false)
        val binding = ArticleAuthorBinding.inflate(view)
        binding.setAuthor(model)
        return BindingViewHolder(view, binding, model as BaseModelViewModel<BaseModel>)
    }

    /**
     * Holder for SpannableContentSource items. A SpannableContentViewModel supplies the text, and
     * the click callback reaches the layout through setStyle.
     */
    fun createCharacterDataHolder(binder: ArticleClickCallback, parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val model = SpannableContentViewModel()
        val view = LayoutInflater.from(parent.context).inflate(R.layout.article_character_data, parent, false)
        val binding = CharacterDataBinding.inflate(view)
        binding.setCharacter(model)
        binding.setStyle(binder)
        return BindingViewHolder(view, binding, model as BaseModelViewModel<BaseModel>)
    }

    /**
     * Holder for ArticleExtra items. It binds no click callback, so the layout gets only the
     * SettingEntryModel.
     */
    fun createHeadlineHolder(parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val model = SettingEntryModel()
        val view = LayoutInflater.from(parent.context).inflate(R.layout.article_headline, parent, false)
        val binding = ArticleHeadlineBinding.bind(view)
        binding.setHeadline(model)
        return BindingViewHolder(view, binding, model as BaseModelViewModel<BaseModel>)
    }

    /**
     * Holder for ArticleSidebar items, built the same way as the headline holder with its own
     * SettingEntryModel and layout.
     */
    fun createKickerHolder(parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val model = SettingEntryModel()
        val view = LayoutInflater.from(parent.context).inflate(R.layout.article_kicker, parent, false)
        val binding = ArticleKickerBinding.bind(view)
        binding.setKicker(model)
        return BindingViewHolder(view, binding, model as BaseModelViewModel<BaseModel>)
    }

    /**
     * Holder for DatedItem models, driven by a DatedViewModel; no callback is bound.
     */
    fun createPublicationDateHolder(parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val model = DatedViewModel()
        val view = LayoutInflater.from(parent.context).inflate(R.layout.article_publication_date, parent, false)
        val binding = ArticlePublicationDateBinding.bind(view)
        binding.setPublicationDate(model)
        return BindingViewHolder(view, binding, model as BaseModelViewModel<BaseModel>)
    }

    /**
     * Holder for TickerTextSource items, backed by a TickerTextViewModel and bound as the layout's
     * quotation.
     */
    fun createQuotationHolder(parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val model = TickerTextViewModel()
        val view = LayoutInflater.from(parent.context).inflate(R.layout.article_quotation, parent, false)
        val binding = ArticleQuotationBinding.bind(view)
        binding.setQuotation(model)
        return BindingViewHolder(view, binding, model as BaseModelViewModel<BaseModel>)
    }

    /**
     * Holder for ArticleTail items. The SettingEntryModel is bound through the generic setModel
     * setter instead of a named variable.
     */
    fun createSublineHolder(parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val model = SettingEntryModel()
        val view = LayoutInflater.from(parent.context).inflate(R.layout.article_subline, parent, false)
        val binding = ArticleSublineBinding.bind(view)
        binding.setModel(model)
        return BindingViewHolder(view, binding, model as BaseModelViewModel<BaseModel>)
    }

    /**
     * Holder for LabelledArticle items, which getItemViewType matches before the Element check. It
     * uses an ArticleLabelViewModel bound as the top item.
     */
    fun createTopElementHolder(parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val model = ArticleLabelViewModel()
        val view = LayoutInflater.from(parent.context).inflate(R.layout.article_top_element, parent, false)
        val binding = ArticleTopBinding.bind(view)
        binding.setTopItem(model)
        return BindingViewHolder(view, binding, model as BaseModelViewModel<BaseModel>)
    }

    /**
     * Holder for Subscription models. A new SubscriptionList is the per-holder view model.
     */
    fun createSubscriptionHolder(parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val model = SubscriptionList()
        val view = LayoutInflater.from(parent.context).inflate(R.layout.article_subscription, parent, false)
        val binding = ArticleSubscriptionBinding.bind(view)
        binding.setSubscriptionInfo(model)
        return BindingViewHolder(view, binding, model as BaseModelViewModel<BaseModel>)
    }

    /**
     * Holder for Page items, the first branch in getItemViewType. A PageTable serves as the table
     * view model.
     */
    fun createTableHolder(parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val model = PageTable()
        val view = LayoutInflater.from(parent.context).inflate(R.layout.article_table, parent, false)
        val binding = ArticleTableBinding.bind(view)
        binding.setArticleTable(model)
        return BindingViewHolder(view, binding, model as BaseModelViewModel<BaseModel>)
    }

    /**
     * Holder for ListState items. A ListViewModel drives the array, and the click callback is
     * bound through setImageModel.
     */
    fun createImageArrayHolder(view: ArticleClickCallback, parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val model = ListViewModel()
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.article_image_array, parent, false)
        val binding = ArticleImageArrayBinding.bind(itemView)
        binding.setItem(model)
        binding.setImageModel(view)
        return BindingViewHolder(itemView, binding, model as BaseModelViewModel<BaseModel>)
    }

    /**
     * Holder for ContentSource items. ServerContentList receives the injected clock, so any
     * time-based text it shows uses that clock rather than reading the time itself.
     */
    fun createInfoElementHolder(binder: ArticleClickCallback, parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val model = ServerContentList(serverTime)
        val view = LayoutInflater.from(parent.context).inflate(R.layout.article_info_element, parent, false)
        val binding = ArticleInfoBinding.bind(view)
        binding.setInfoElement(model)
        binding.setContentItem(binder)
        return BindingViewHolder(view, binding, model as BaseModelViewModel<BaseModel>)
    }

    /**
     * Holder for non-inline ImageContent. The layout gets the ContentItemViewModel, a loaded flag
     * and the click callback as its click handler.
     */
    fun createImageHolder(binder: ArticleClickCallback, parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val model = ContentItemViewModel()
        val view = LayoutInflater.from(parent.context).inflate(R.layout.article_image, parent, false)
        val binding = ArticleImageBinding2.bind(view)
        binding.setContent(model)
        // The flag is true only when the model's contentLink exists and its linkType equals
        // LinkTypes.link; a null contentLink gives false. It is computed once here from the model
        // just created, and this method does not recompute it.
        binding.setLoaded(LinkTypes.link == model.contentLink?.linkType)
        binding.setClickHandler(binder)
        return BindingViewHolder(view, binding, model as BaseModelViewModel<BaseModel>)
    }

    /**
     * Holder for TeaserData whose isInline is false. A TeaserViewModel backs it, and the callback
     * is bound as the click listener.
     */
    fun createImageGalleryHolder(binder: ArticleClickCallback, parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val model = TeaserViewModel()
        val view = LayoutInflater.from(parent.context).inflate(R.layout.article_image_gallery, parent, false)
        val binding = ArticleImageGalleryBinding2.bind(view)
        binding.setArticle(model)
        binding.setClickListener(binder)
        // The callbacks ignore their `imageView` argument and always act on
        // binding.gallery.photo. Placeholder and bound image both make it visible, and
        // clearing uses GONE so the view takes no space.
        binding.setImage(object : ImageViewCallbacks {
            override fun showPlaceholder(imageView: ImageView) {
                binding.gallery.photo.visibility = View.VISIBLE
            }

            override fun bindImage(imageView: ImageView) {
                binding.gallery.photo.visibility = View.VISIBLE
            }

            override fun clearImage(imageView: ImageView) {
                binding.gallery.photo.visibility = View.GONE
            }
        })
        return BindingViewHolder(view, binding, model as BaseModelViewModel<BaseModel>)
    }

    /**
     * Holder for ImageContent with inline set. It shares the ContentItemViewModel type with the
     * full image holder but binds no loaded flag and no image visibility callbacks.
     */
    fun createInlineImageHolder(binder: ArticleClickCallback, parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val model = ContentItemViewModel()
        val view = LayoutInflater.from(parent.context).inflate(R.layout.article_image_inline, parent, false)
        val binding = ArticleImageInlineBinding.bind(view)
        binding.setContentInfo(model)
        binding.setItem(binder)
        return BindingViewHolder(view, binding, model as BaseModelViewModel<BaseModel>)
    }

    /**
     * Holder for TeaserData whose isInline is true. The TeaserViewModel is bound as the gallery
     * item and the click callback as image info.
     */
    fun createInlineImageGalleryHolder(binder: ArticleClickCallback, parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val model = TeaserViewModel()
        val view = LayoutInflater.from(parent.context).inflate(R.layout.article_inline_image_gallery, parent, false)
        val binding = InlineImageGalleryBinding.bind(view)
        binding.setGalleryItem(model)
        binding.setImageInfo(binder)
        // These callbacks apply the same show-while-loading-or-bound, GONE-when-cleared rule as
        // the full gallery, but to binding.imageView; the ImageView argument passed in is not
        // read.
        binding.setArticle(object : ImageViewCallbacks {
            override fun showPlaceholder(imageView: ImageView) {
                binding.imageView.visibility = View.VISIBLE
            }

            override fun bindImage(imageView: ImageView) {
                binding.imageView.visibility = View.VISIBLE
            }

            override fun clearImage(imageView: ImageView) {
                binding.imageView.visibility = View.GONE
            }
        })
        return BindingViewHolder(view, binding, model as BaseModelViewModel<BaseModel>)
    }

    /**
     * Holder for Video items whose isInline() is true. The VideoTeaserViewModel gets only the
     * clock, without the connectivity, loader and logging collaborators that the full video holder
     * passes.
     */
    fun createInlineVideoHolder(binder: ArticleClickCallback, parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val model = VideoTeaserViewModel(serverTime)
        val view = LayoutInflater.from(parent.context).inflate(R.layout.article_inline_video, parent, false)
        val binding = ArticleInlineVideoBinding.inflate(view)
        binding.setStage(model)
        binding.setVideo(binder)
        return BindingViewHolder(view, binding, model as BaseModelViewModel<BaseModel>)
    }

    /**
     * Holder for non-inline Video items. VideoItemViewHolder serves as the view model and gets the
     * clock, connectivity checker, video loader and crash logger.
     */
    fun createVideoHolder(binder: ArticleClickCallback, parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val model = VideoItemViewHolder(serverTime, netUtils, vastManager, crashlyticsLogger)
        val view = LayoutInflater.from(parent.context).inflate(R.layout.article_video, parent, false)
        val binding = VideoArticleBinding.bind(view)
        binding.setVideo(model)
        // The tracking manager and crash logger also go to the layout as binding variables, along
        // with the click callback as article info.
        binding.setTrackingManager(trackingManager)
        binding.setArticleInfo(binder)
        binding.setAdData(crashlyticsLogger)
        return BindingViewHolder(view, binding, model as BaseModelViewModel<BaseModel>)
    }

    /**
     * Holder for SpannedTextSource items, with a SpannedTextViewModel bound as the item and the
     * callback as content.
     */
    fun createShortTextHolder(binder: ArticleClickCallback, parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val model = SpannedTextViewModel()
        val view = LayoutInflater.from(parent.context).inflate(R.layout.article_short_text, parent, false)
        val binding = ArticleShortTextBinding.bind(view)
        binding.setItem(model)
        binding.setContent(binder)
        return BindingViewHolder(view, binding, model as BaseModelViewModel<BaseModel>)
    }

    /**
     * Social holders get their view models from the injected SocialViewModels factory instead of
     * constructing them. This one requests the Twitter model for type 17.
     */
    fun createTweetHolder(view: ArticleClickCallback, parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val model = socialElementViewModelFactory.getTwitterViewModel()
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.article_tweet, parent, false)
        val binding = ArticleTweetBinding.bind(itemView)
        binding.setTwitterModel(model)
        binding.setInfo(view)
        return BindingViewHolder(itemView, binding, model as BaseModelViewModel<BaseModel>)
    }

    /**
     * YouTube holder for type 18. Its YoutubeVideoViewModel comes from the social factory, and the
     * callback is bound as the layout's video.
     */
    fun createYoutubeHolder(view: ArticleClickCallback, parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val model: YoutubeVideoViewModel = socialElementViewModelFactory.getYoutubeVideoViewModel()
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.article_youtube, parent, false)
        val binding = ArticleYoutubeBinding.inflate(itemView)
        binding.setYoutubeViewModel(model)
        binding.setVideo(view)
        return BindingViewHolder(itemView, binding, model as BaseModelViewModel<BaseModel>)
    }

    /**
     * Instagram holder for type 19. The post view model comes from the social factory, and the
     * callback is bound through setStyle.
     */
    fun createInstagramHolder(view: ArticleClickCallback, parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val model = socialElementViewModelFactory.getInstagramPostViewModel()
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.article_instagram, parent, false)
        val binding = InstagramPostBinding.inflate(itemView)
        binding.setInstagramPost(model)
        binding.setStyle(view)
        return BindingViewHolder(itemView, binding, model as BaseModelViewModel<BaseModel>)
    }

    /**
     * Facebook holder for type 20. The post view model comes from the social factory, and the
     * callback is bound as the handler.
     */
    fun createFacebookHolder(binder: ArticleClickCallback, parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val model = socialElementViewModelFactory.getFacebookPostViewModel()
        val view = LayoutInflater.from(parent.context).inflate(R.layout.article_facebook, parent, false)
        val binding = ArticleFacebookBinding.bind(view)
        binding.setFacebookPost(model)
        binding.setHandler(binder)
        return BindingViewHolder(view, binding, model as BaseModelViewModel<BaseModel>)
    }

    /**
     * Holder for SolbeRix items. It takes the same four collaborators as the full video holder but
     * uses a VideoTeaserPresenter. Tracking and the crash logger are again bound directly to the
     * layout.
     */
    fun createLeadVideoHolder(view: ArticleClickCallback, parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.lead_element_video, parent, false)
        val binding = LeadElementVideoBinding.bind(itemView)
        val model = VideoTeaserPresenter(serverTime, netUtils, vastManager, crashlyticsLogger)
        binding.setArticle(model)
        binding.setTracking(trackingManager)
        binding.setConfig(view)
        binding.setVideoState(crashlyticsLogger)
        return BindingViewHolder(itemView, binding, model as BaseModelViewModel<BaseModel>)
    }

    /**
     * Holder for GalleryElement items. A GalleryItem is the view model and the click callback is
     * bound as the item.
     */
    fun createLeadImageGalleryHolder(view: ArticleClickCallback, parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val model = GalleryItem()
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.lead_element_image_gallery, parent, false)
        val binding = LeadElementImageGalleryBinding.bind(itemView)
        binding.setItem(view)
        binding.setGalleryItem(model)
        // Same visibility rule as the other gallery holders, applied to binding.photo.photo.
        // Visible while loading or bound, GONE once cleared.
        binding.setImageCallbacks(object : ImageViewCallbacks {
            override fun showPlaceholder(imageView: ImageView) {
                binding.photo.photo.visibility = View.VISIBLE
            }

            override fun bindImage(imageView: ImageView) {
                binding.photo.photo.visibility = View.VISIBLE
            }

            override fun clearImage(imageView: ImageView) {
                binding.photo.photo.visibility = View.GONE
            }
        })
        return BindingViewHolder(itemView, binding, model as BaseModelViewModel<BaseModel>)
    }

    /**
     * Lead Twitter holder for type 22, using the social factory's lead variant of the Twitter view
     * model.
     */
    fun createLeadTweetHolder(view: ArticleClickCallback, parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val model = socialElementViewModelFactory.getTwitterLeadViewModel()
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.lead_element_tweet, parent, false)
        val binding = TweetLeadElementBinding.inflate(itemView)
        binding.setViewModel(model)
        binding.setLeadItem(view)
        return BindingViewHolder(itemView, binding, model as BaseModelViewModel<BaseModel>)
    }

    /**
     * Lead YouTube holder for type 23. The social factory's lead model is bound, with the callback
     * as the item view model.
     */
    fun createLeadYoutubeHolder(binder: ArticleClickCallback, parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val model = socialElementViewModelFactory.getYoutubeLeadViewModel()
        val view = LayoutInflater.from(parent.context).inflate(R.layout.lead_element_youtube, parent, false)
        val binding = YoutubeLeadElementBinding.bind(view)
        binding.setYoutubeViewModel(model)
        binding.setItemViewModel(binder)
        return BindingViewHolder(view, binding, model as BaseModelViewModel<BaseModel>)
    }

    /**
     * Lead Instagram holder for type 24. The callback is bound as the layout's presenter.
     */
    fun createLeadInstagramHolder(view: ArticleClickCallback, parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val model = socialElementViewModelFactory.getInstagramLeadViewModel()
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.lead_element_instagram, parent, false)
        val binding = InstagramLeadElementBinding.bind(itemView)
        binding.setViewModel(model)
        binding.setPresenter(view)
        return BindingViewHolder(itemView, binding, model as BaseModelViewModel<BaseModel>)
    }

    /**
     * Lead Facebook holder for type 25. The callback is bound as item data alongside the factory's
     * lead model.
     */
    fun createLeadFacebookHolder(view: ArticleClickCallback, parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val model = socialElementViewModelFactory.getFacebookLeadViewModel()
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.lead_element_facebook, parent, false)
        val binding = FacebookLeadElementBinding.bind(itemView)
        binding.setFacebookViewModel(model)
        binding.setItemData(view)
        return BindingViewHolder(itemView, binding, model as BaseModelViewModel<BaseModel>)
    }

    /**
     * Holder for ImageArrayElement items. An ImageArrayItem is the view model and the callback is
     * bound as the handler.
     */
    fun createLeadImageArrayHolder(view: ArticleClickCallback, parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val model = ImageArrayItem()
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.lead_element_image_array, parent, false)
        val binding = LeadElementImageArrayBinding.bind(itemView)
        binding.setItem(model)
        binding.setHandler(view)
        return BindingViewHolder(itemView, binding, model as BaseModelViewModel<BaseModel>)
    }

    /**
     * Holder for ImageElement items, backed by an ImageItem, with the callback bound as the item.
     */
    fun createLeadImageHolder(view: ArticleClickCallback, parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>> {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.lead_element_image, parent, false)
        val model = ImageItem()
        val binding = LeadElementImageBinding.bind(itemView)
        binding.setLeadItem(model)
        binding.setItem(view)
        // Same rule as the image holder's loaded flag, but read through model.image: true only
        // when that contentLink is non-null and its linkType is LinkTypes.link. It is evaluated
        // once, at creation.
        binding.setLeadVisible(LinkTypes.link == model.image.contentLink?.linkType)
        return BindingViewHolder(itemView, binding, model as BaseModelViewModel<BaseModel>)
    }
}
