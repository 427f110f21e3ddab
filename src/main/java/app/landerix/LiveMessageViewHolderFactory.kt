/*
 * Turns live-message feed items into numeric view types and builds a data-bound view holder for
 * each type. getItemViewType sorts a BaseModel by class (header, footer, placeholder or Element),
 * then by element type, and sorts social elements further by the type of their first content
 * entry. The callback variant of createViewHolder passes that same number to
 * createViewHolderForType. That method inflates the matching layout, binds a new view model plus
 * the click callback, and wraps every row except header, footer and refreshing in a FeedItemLayout
 * with a bottom margin. Unrecognised numbers get an unsupported-content row, and each holder's
 * view model is cast to BaseModelViewModel<BaseModel>, which is why unchecked-cast warnings are
 * suppressed for the whole file.
 */
@file:Suppress("UNCHECKED_CAST")

package app.landerix

import adapter.BindingViewHolder
import de.callemex.android.data.lean.model.BaseModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.article.ArticleClickCallback
import app.article3.TeaserViewModel
import app.article4.ContentItemViewModel
import app.content4.ArticleElementFactory
import app.content4.ArticleElementHolder
import app.content4.ArticleElementPayload
import app.content4.ArticleFooter
import app.content4.ArticleHeader
import app.content4.Element
import app.content4.ElementViewModel
import app.content4.ModelElementViewModel
import app.content4.PlaceholderModel
import app.content4.PlaceholderViewModel
import app.databinding.LiveMessageFacebookBinding
import app.databinding.LiveMessageImageBinding
import app.databinding.LiveMessageImageGalleryBinding
import app.databinding.LiveMessageInfoBinding
import app.databinding.LiveMessageInstagramBinding
import app.databinding.LiveMessageQuotationBinding
import app.databinding.LiveMessageSmallImageBinding
import app.databinding.LiveMessageStartingTextBinding
import app.databinding.LiveMessageTeaserBinding
import app.databinding.LiveMessageTeleTextBinding
import app.databinding.LiveMessageVideoBinding
import app.databinding.LiveMessageYoutubeBinding
import app.databinding.LandeRixFooterBinding
import app.databinding.LandeRixHeaderBinding
import app.databinding.LandeRixRefreshingBinding
import app.databinding.TweetMessageBinding
import app.feed.adapter.FeedItemLayout
import app.gallery.ImageContent
import app.gallery.ContentItemViewModel as ImageContentViewModel
import content2.ServerContentList
import app.model.TickerItemHolder
import app.tickerview.TickerTextViewModel
import app.ui2.AspectRatioImageController
import app.ui2.createUnsupportedContentItem
import app.util2.Clock
import app.util2.ConnectivityChecker
import app.util3.noId
import app.video.VideoListViewHolder
import app.video.player.VideoTeaserViewModel
import de.callemex.MeinKlub.R
import de.callemex.android.core.tracking.TrackingManager
import social.SocialElement
import social.SocialViewModels
import video.teaser.VideoTeaserLoader
import viewmodel.BaseModelViewModel
import viewmodel.ContentViewModel
import logging.CrashlyticsLogger
import logging.Logger

/**
 * The constructor dependencies are used only by particular rows. netUtils, vastManager and
 * crashlyticsLogger feed only the video view model, and trackingManager is set only on the video
 * binding. serverTime goes to the info, teaser and video view models.
 * socialElementViewModelFactory supplies the Facebook, Instagram, Twitter and YouTube rows, and
 * isDebug is passed only to the unsupported-content fallback.
 */
class LiveMessageViewHolderFactory(private val netUtils: ConnectivityChecker,
                                   private val trackingManager: TrackingManager,
                                   private val vastManager: VideoTeaserLoader,
                                   private val socialElementViewModelFactory: SocialViewModels,
                                   private val serverTime: Clock,
                                   private val crashlyticsLogger: CrashlyticsLogger,
                                   private val isDebug : Boolean) : ArticleElementFactory
{

    // Keeps the gallery footer icon in step with the image state. The icon is shown once an image
    // is bound or a placeholder appears, and hidden when the image is cleared. If the binding has
    // no footer, or the footer has no icon, the safe calls skip the change.
    class GalleryImageListener(private val binding: LiveMessageImageGalleryBinding) : AspectRatioImageController()
    {
        override fun bindImage(view: ImageView)
        {
            binding.footer?.icon?.visibility = View.VISIBLE
        }

        override fun showPlaceholder(view: ImageView)
        {
            // The base placeholder handling runs first, and only then is the icon made visible.
            super.showPlaceholder(view)
            binding.footer?.icon?.visibility = View.VISIBLE
        }

        override fun clearImage(view: ImageView)
        {
            binding.footer?.icon?.visibility = View.GONE
        }
    }

    companion object
    {
        // Exposed as a plain static field so Java callers can compare against it. Any number
        // outside the 1001–1017 set below falls into the else branch of createViewHolderForType
        // and gets the unsupported row.
        @JvmField
        val unknownViewType = Int.noId()

        // The view types are seventeen distinct numbers, 1001 to 1017. getItemViewType and
        // createViewHolderForType must cover the same set, or an item is classified but rendered
        // as unsupported.
        private const val LIVE_MESSAGE_FACEBOOK = 1001
        private const val LIVE_MESSAGE_INSTAGRAM = 1002
        private const val LIVE_MESSAGE_TWEET = 1003
        private const val LIVE_MESSAGE_YOUTUBE = 1004
        private const val LIVE_MESSAGE_PLAIN_TEXT = 1005
        private const val LIVE_MESSAGE_IMAGE = 1006
        private const val LIVE_MESSAGE_STARTING_TEXT = 1007
        private const val LIVE_MESSAGE_IMAGE_GALLERY = 1008
        private const val LIVE_MESSAGE_SMALL_IMAGE = 1009
        private const val LIVE_MESSAGE_TEASER = 1010
        private const val LIVE_MESSAGE_INFO = 1011
        private const val LIVE_MESSAGE_VIDEO = 1012
        private const val LIVE_MESSAGE_QUOTATION = 1013
        private const val LIVE_MESSAGE_TELE_TEXT = 1014
        private const val LIVE_MESSAGES_HEADER = 1015
        private const val LIVE_MESSAGES_REFRESHING = 1016
        private const val LIVE_MESSAGES_FOOTER = 1017
    }

    // Delegates unchanged. The whole dispatch, including the margin wrapper, lives in
    // createViewHolderForType.
    override fun createViewHolder(articleClickCallback: ArticleClickCallback,
                                  parent: ViewGroup,
                                  viewType: Int): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
    {
        return createViewHolderForType(articleClickCallback, parent, viewType)
    }

    // Without a click callback no live-message row can be bound, so every viewType gets the
    // unsupported-content item, and it is never wrapped.
    override fun createViewHolder(parent: ViewGroup,
                                  viewType: Int): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
    {
        return ContentViewModel().createUnsupportedContentItem(parent, isDebug)
    }

    // Header, footer and placeholder are checked before Element. Any other BaseModel, or an
    // Element whose type is not listed, yields unknownViewType.
    override fun getItemViewType(item: BaseModel): Int
    {
        return when (item)
        {
            is ArticleHeader -> LIVE_MESSAGES_HEADER
            is ArticleFooter -> LIVE_MESSAGES_FOOTER
            is PlaceholderModel -> LIVE_MESSAGES_REFRESHING
            is Element -> when (item.type())
            {
                // Social elements are split further by platform. For example, a social element
                // whose first content entry is a Twitter SocialElement yields 1003.
                Element.ElementType.SOCIAL_ELEMENT -> getSocialElementViewType(item)
                Element.ElementType.PLAIN_TEXT -> LIVE_MESSAGE_PLAIN_TEXT
                // Interactive graphics share the image type, so both render through
                // createImageViewHolder.
                Element.ElementType.IMAGE, Element.ElementType.INTERACTIVE_GRAPHIC -> LIVE_MESSAGE_IMAGE
                Element.ElementType.STARTING_TEXT -> LIVE_MESSAGE_STARTING_TEXT
                Element.ElementType.IMAGE_SMALL -> LIVE_MESSAGE_SMALL_IMAGE
                Element.ElementType.IMAGE_GALLERY -> LIVE_MESSAGE_IMAGE_GALLERY
                Element.ElementType.TEASER -> LIVE_MESSAGE_TEASER
                Element.ElementType.INFO_ELEMENT -> LIVE_MESSAGE_INFO
                Element.ElementType.VIDEO -> LIVE_MESSAGE_VIDEO
                Element.ElementType.QUOTATION -> LIVE_MESSAGE_QUOTATION
                Element.ElementType.TELETEXT -> LIVE_MESSAGE_TELE_TEXT
                else -> unknownViewType
            }
            else -> unknownViewType
        }
    }

    // Returns a holder whose itemView is the new FeedItemLayout but whose binding and view model
    // are the original ones. Updates therefore still reach the inner layout. The inner view must
    // not already have a parent, which holds because every create method inflates with
    // attachToRoot false.
    fun wrapInFrameLayout(viewHolder: BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
    {
        val context = viewHolder.itemView.context
        val frameLayout = FeedItemLayout(context)
        frameLayout.addView(viewHolder.itemView)

        val params = FrameLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Only the bottom margin is set, and it is read through getDimensionPixelSize, so it is a
        // whole number of pixels for the current density. Setting FrameLayout params on the child
        // lets the frame apply this margin as the gap below each wrapped row.
        params.setMargins(0, 0, 0, context.resources.getDimensionPixelSize(R.dimen._22dp))

        viewHolder.itemView.layoutParams = params

        return BindingViewHolder(frameLayout, viewHolder.binding, viewHolder.viewModel)
    }

    // Expects numbers from getItemViewType. Each call logs the view type and builds a completely
    // new view model and binding, so holders never share state with one another.
    fun createViewHolderForType(clickCallback: ArticleClickCallback,
                                parent: ViewGroup,
                                viewType: Int): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
    {
        Logger.instance.log("View Type: '$viewType'")

        val viewHolder = when (viewType)
        {
            // Plain text reuses the starting-text holder. That includes social elements with empty
            // content, which getSocialElementViewType reports as plain text.
            LIVE_MESSAGE_PLAIN_TEXT -> createStartingTextViewHolder(clickCallback, parent)
            LIVE_MESSAGE_STARTING_TEXT -> createStartingTextViewHolder(clickCallback, parent)
            LIVE_MESSAGE_IMAGE -> createImageViewHolder(clickCallback, parent)
            LIVE_MESSAGE_IMAGE_GALLERY -> createImageGalleryViewHolder(clickCallback, parent)
            LIVE_MESSAGE_SMALL_IMAGE -> createSmallImageViewHolder(clickCallback, parent)
            LIVE_MESSAGE_TEASER -> createTeaserViewHolder(clickCallback, parent)
            LIVE_MESSAGE_VIDEO -> createVideoViewHolder(clickCallback, parent)
            LIVE_MESSAGE_INFO -> createInfoElementViewHolder(clickCallback, parent)
            LIVE_MESSAGE_QUOTATION -> createQuotationViewHolder(clickCallback, parent)
            LIVE_MESSAGE_TELE_TEXT -> createTeleTextViewHolder(clickCallback, parent)
            LIVE_MESSAGES_HEADER -> createHeaderViewHolder(clickCallback, parent)
            LIVE_MESSAGES_FOOTER -> createFooterViewHolder(clickCallback, parent)
            LIVE_MESSAGES_REFRESHING -> createRefreshingViewHolder(parent)

            // These four numbers come only from getSocialElementViewType.
            LIVE_MESSAGE_FACEBOOK -> createFacebookViewHolder(clickCallback, parent)
            LIVE_MESSAGE_INSTAGRAM -> createInstagramViewHolder(clickCallback, parent)
            LIVE_MESSAGE_TWEET -> createTweetViewHolder(clickCallback, parent)
            LIVE_MESSAGE_YOUTUBE -> createYoutubeViewHolder(clickCallback, parent)

            else ->
            {
                // Returns straight out of the function, so the unsupported row skips the margin
                // wrapper below.
                return ContentViewModel().createUnsupportedContentItem(parent, isDebug)
            }
        }

        // header, footer and refreshing rows are returned without the margin wrapper
        return when (viewType)
        {
            LIVE_MESSAGES_HEADER, LIVE_MESSAGES_FOOTER, LIVE_MESSAGES_REFRESHING -> viewHolder
            else -> wrapInFrameLayout(viewHolder)
        }
    }

    fun createFacebookViewHolder(clickCallback: ArticleClickCallback,
                                 parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
    {
        // Wraps whatever the social factory returns for Facebook in a ModelElementViewModel. That
        // wrapper, not the inner object, becomes the holder's view model.
        val factory = ModelElementViewModel(socialElementViewModelFactory.getFacebookPostViewModel())
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.live_message_facebook, parent, false)
        val binding = LiveMessageFacebookBinding.bindView(itemView)
        binding.run {
            setTrackingData(clickCallback)
            setPostItem(factory)
        }
        // The cast checks only the raw class at runtime; the BaseModel type argument is not
        // verified. The same holds for every create method below.
        return BindingViewHolder(itemView, binding, factory as BaseModelViewModel<BaseModel>)
    }

    // Footer rows bind an ArticleElementHolder together with the callback, and
    // createViewHolderForType leaves them unwrapped.
    fun createFooterViewHolder(clickCallback: ArticleClickCallback,
                               parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
    {
        val viewModel = ArticleElementHolder()
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.live_messages_footer, parent, false)
        val binding = LandeRixFooterBinding.bind(itemView)
        binding.run {
            setFooter(viewModel)
            setItem(clickCallback)
        }
        return BindingViewHolder(itemView, binding, viewModel as BaseModelViewModel<BaseModel>)
    }

    // Shared by the full-size and small image rows. Each call builds a fresh wrapper around a new
    // gallery ContentItemViewModel.
    fun createImageDataHolder(): ModelElementViewModel<ImageContent, ImageContentViewModel> = ModelElementViewModel(ImageContentViewModel())

    // Header rows bind an ArticleElementPayload together with the callback, and they are also left
    // without the margin wrapper.
    fun createHeaderViewHolder(clickCallback: ArticleClickCallback,
                               parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
    {
        val viewModel = ArticleElementPayload()
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.live_messages_header, parent, false)
        val binding = LandeRixHeaderBinding.bind(itemView)
        binding.run {
            setPresenter(clickCallback)
            setHeader(viewModel)
        }
        return BindingViewHolder(itemView, binding, viewModel as BaseModelViewModel<BaseModel>)
    }

    fun createImageGalleryViewHolder(clickCallback: ArticleClickCallback,
                                     parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
    {
        // Gallery rows use a TeaserViewModel inside the element wrapper, not the image data holder
        // used by the single-image rows.
        val viewModel = ModelElementViewModel(TeaserViewModel())
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.live_message_image_gallery, parent, false)
        val binding = LiveMessageImageGalleryBinding.bind(itemView)

        binding.run {
            setItems(viewModel)
            setHandler(clickCallback)
            // Inside run, this is the gallery binding, so the listener toggles the footer icon of
            // this row only.
            setPresenter(GalleryImageListener(this))
        }
        return BindingViewHolder(itemView, binding, viewModel as BaseModelViewModel<BaseModel>)
    }

    fun createImageViewHolder(clickCallback: ArticleClickCallback,
                              parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
    {
        val viewModel = createImageDataHolder()
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.live_message_image, parent, false)
        val binding = LiveMessageImageBinding.bind(itemView)

        binding.run {
            setMessageList(viewModel)
            setItemData(clickCallback)
        }
        return BindingViewHolder(itemView, binding, viewModel as BaseModelViewModel<BaseModel>)
    }

    fun createInfoElementViewHolder(clickCallback: ArticleClickCallback,
                                    parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
    {
        // The info row's content list receives the shared clock, presumably for time-dependent
        // display that is not visible here.
        val viewModel = ModelElementViewModel(ServerContentList(serverTime))
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.live_message_info_element, parent, false)
        val binding = LiveMessageInfoBinding.bind(itemView)

        binding.run {
            setMessageContent(viewModel)
            setItem(clickCallback)
        }
        return BindingViewHolder(itemView, binding, viewModel as BaseModelViewModel<BaseModel>)
    }

    fun createInstagramViewHolder(clickCallback: ArticleClickCallback,
                                  parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
    {
        // Instagram follows the same pattern as Facebook: it wraps whatever the social factory
        // provides for this platform.
        val viewModel = ModelElementViewModel(socialElementViewModelFactory.getInstagramPostViewModel())
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.live_message_instagram, parent, false)
        val binding = LiveMessageInstagramBinding.bind(itemView)
        binding.run {
            setInstagramPost(viewModel)
            setItem(clickCallback)
        }
        return BindingViewHolder(itemView, binding, viewModel as BaseModelViewModel<BaseModel>)
    }

    fun createQuotationViewHolder(clickCallback: ArticleClickCallback,
                                  parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
    {
        // Quotations reuse the ticker text view model inside the element wrapper.
        val viewModel = ModelElementViewModel(TickerTextViewModel())
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.live_message_quotation, parent, false)
        val binding = LiveMessageQuotationBinding.inflate(itemView)

        binding.run {
            setQuotation(viewModel)
            setLeadItem(clickCallback)
        }
        return BindingViewHolder(itemView, binding, viewModel as BaseModelViewModel<BaseModel>)
    }

    // The refreshing row takes no click callback. Only the placeholder view model is bound, and
    // the row is never wrapped.
    fun createRefreshingViewHolder(parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
    {
        val viewModel = PlaceholderViewModel()
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.live_messages_refreshing, parent, false)
        val binding = LandeRixRefreshingBinding.inflate(itemView)
        binding.setViewModel(viewModel)
        return BindingViewHolder(itemView, binding, viewModel as BaseModelViewModel<BaseModel>)
    }

    // Same data holder as the full-size image row, but with the small-image layout and its own
    // binding variables.
    fun createSmallImageViewHolder(clickCallback: ArticleClickCallback,
                                   parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
    {
        val viewModel = createImageDataHolder()
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.live_message_small_image, parent, false)
        val binding = LiveMessageSmallImageBinding.bind(itemView)

        binding.run {
            setItems(viewModel)
            setConfig(clickCallback)
        }
        return BindingViewHolder(itemView, binding, viewModel as BaseModelViewModel<BaseModel>)
    }

    // Only the first content entry is inspected. Empty content yields plain text, which renders
    // through the starting-text holder. A first entry that is not a SocialElement makes the cast
    // throw ClassCastException, and an unlisted social type yields unknownViewType.
    fun getSocialElementViewType(item: Element): Int
    {
        if (item.content().size == 0)
        {
            return LIVE_MESSAGE_PLAIN_TEXT
        }

        return when ((item.content()[0] as SocialElement).type())
        {
            SocialElement.SocialType.FACEBOOK -> LIVE_MESSAGE_FACEBOOK
            SocialElement.SocialType.INSTAGRAM -> LIVE_MESSAGE_INSTAGRAM
            SocialElement.SocialType.TWITTER -> LIVE_MESSAGE_TWEET
            SocialElement.SocialType.YOUTUBE -> LIVE_MESSAGE_YOUTUBE
            else -> unknownViewType
        }
    }

    fun createStartingTextViewHolder(clickCallback: ArticleClickCallback,
                                     parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
    {
        // Starting-text rows, and plain-text rows through them, bind a bare ElementViewModel
        // without a ModelElementViewModel wrapper.
        val viewModel = ElementViewModel()
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.live_message_starting_text, parent, false)
        val binding = LiveMessageStartingTextBinding.bind(itemView)
        binding.run {
            setLiveMessage(viewModel)
            setItemViewModel(clickCallback)
        }
        return BindingViewHolder(itemView, binding, viewModel as BaseModelViewModel<BaseModel>)
    }

    fun createTeaserViewHolder(clickCallback: ArticleClickCallback,
                               parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
    {
        // This ContentItemViewModel comes from app.article4 and takes the clock. It is a different
        // class from the gallery ContentItemViewModel imported as ImageContentViewModel.
        val viewModel = ModelElementViewModel(ContentItemViewModel(serverTime))
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.live_message_teaser, parent, false)
        val binding = LiveMessageTeaserBinding.bindDefault(itemView)

        binding.run {
            setListState(viewModel)
            setContentItem(clickCallback)
        }
        return BindingViewHolder(itemView, binding, viewModel as BaseModelViewModel<BaseModel>)
    }

    fun createTeleTextViewHolder(clickCallback: ArticleClickCallback,
                                 parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
    {
        // Teletext nests a gallery ContentItemViewModel inside a TickerItemHolder, which is then
        // placed inside the element wrapper.
        val viewModel = ModelElementViewModel(TickerItemHolder(ImageContentViewModel()))
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.live_message_tele_text, parent, false)
        val binding = LiveMessageTeleTextBinding.bind(itemView)

        binding.run {
            setViewState(viewModel)
            setModel(clickCallback)
        }
        return BindingViewHolder(itemView, binding, viewModel as BaseModelViewModel<BaseModel>)
    }

    fun createTweetViewHolder(clickCallback: ArticleClickCallback,
                              parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
    {
        // The variable is named factory, but it holds the element wrapper around the Twitter view
        // model, and that wrapper becomes the holder's view model.
        val factory = ModelElementViewModel(socialElementViewModelFactory.getTwitterViewModel())
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.live_message_tweet, parent, false)
        val binding = TweetMessageBinding.bind(itemView)

        binding.run {
            setTweetViewModel(factory)
            setContentData(clickCallback)
        }
        return BindingViewHolder(itemView, binding, factory as BaseModelViewModel<BaseModel>)
    }

    // The only row whose view model is a VideoListViewHolder rather than an element wrapper. It
    // receives the connectivity checker, teaser loader, crash logger and a clock-driven
    // VideoTeaserViewModel.
    fun createVideoViewHolder(clickCallback: ArticleClickCallback,
                              parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
    {
        val viewModel = VideoListViewHolder(netUtils,
          vastManager,
          crashlyticsLogger,
          VideoTeaserViewModel(serverTime))

        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.live_message_video, parent, false)
        val binding = LiveMessageVideoBinding.bind(itemView)

        binding.run {
            setVideoData(viewModel)
            // The video row is the only binding given the TrackingManager.
            setTrackingManager(trackingManager)
            setHandler(clickCallback)
        }
        return BindingViewHolder(itemView, binding, viewModel as BaseModelViewModel<BaseModel>)
    }

    fun createYoutubeViewHolder(clickCallback: ArticleClickCallback,
                                parent: ViewGroup): BindingViewHolder<BaseModel, BaseModelViewModel<BaseModel>>
    {
        // YouTube follows the other social rows. It wraps whatever the social factory returns and
        // binds it together with the click callback.
        val viewModel = ModelElementViewModel(socialElementViewModelFactory.getYoutubeVideoViewModel())
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.live_message_youtube, parent, false)
        val binding = LiveMessageYoutubeBinding.bind(itemView)
        binding.setYoutubeContent(viewModel)
        binding.setItem(clickCallback)
        return BindingViewHolder(itemView, binding, viewModel as BaseModelViewModel<BaseModel>)
    }
}
