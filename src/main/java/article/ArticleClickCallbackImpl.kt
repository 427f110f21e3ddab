/*
 * Routes clicks from an article screen to link opening, image and YouTube screens, tracking events
 * and the screen callbacks passed in at construction. Most link clicks end in handleClick, which
 * drops null or invalid links and starts the link on the injected scope with the article's host
 * information. Inline video clicks first ask the permission checker: when granted, bindInlineVideo
 * waits for the view model's current ad and gives it to the player, which resumes once its
 * playback callback fires. The optional lambdas are vars so onCommentsClicked and onDestroy can
 * clear them, after which the matching actions do nothing.
 */
package article

import android.content.Context
import android.view.View

import androidx.databinding.Observable
import androidx.lifecycle.lifecycleScope

import app.access.PermissionChecker
import app.access.PermissionState
import app.dispatch.ScopeProvider
import app.di3.LinkTypes
import app.player.PlaybackCallback
import app.util3.findLifecycleOwner
import app.util3.findViewLifecycleOwner
import app.util3.noId
import app.video.player.VideoPlayerViewModel
import de.callemex.android.app.image.ImageActivity
import de.callemex.android.app.video.InlineVideoPlayerUI
import de.callemex.android.core.link.Link
import de.callemex.android.core.link.LinkType
import de.callemex.android.core.teaser.video.Video
import de.callemex.android.core.tracking.TrackingManager
import de.callemex.android.video.youtube.YouTubeFullscreenActivity
import launch.LaunchSource
import link2.LinkTypes as AppLinkTypes
import link2.LinkHandler
import logging.Logger
import app.article.Article
import app.article.ArticleClickCallback
import trackingevents.AdEvent
import trackingevents.VideoClickedEvent

import kotlinx.coroutines.launch

class ArticleClickCallbackImpl(
    private val permissionHandler: PermissionChecker,
    private val linkManager: LinkHandler,
    private val viewModel: ArticleRecyclerViewModel?,
    private val scopeProvider: ScopeProvider,
    private val trackingManager: TrackingManager,
    private var articleRefresher: (() -> Unit)? = null,
    private var showPrivacyManager: (() -> Unit)? = null,
    private var shareArticleCallback: (() -> Unit)? = null,
    private var setSocialMediaConsent: ((View) -> Unit)? = null,
    private var landeRixRefresher: (() -> Unit)? = null
) : ArticleClickCallback() {

    /**
     * Reads the id from the view model's model as an Article, and falls back to Int.noId when the
     * view model or its model is null.
     */
    private fun getArticleId(): Int {
        val article = viewModel?.model as Article?
        return article?.id() ?: Int.noId
    }

    /**
     * Built once, on first use, from the article id and headline, with an empty title when there
     * is no headline; later changes to the model do not reach it.
     */
    private val hostInformation: Video.HostInformation by lazy {
        val id = getArticleId().toString()
        val title = (viewModel?.model as Article?)?.getHeadline() ?: ""
        Video.HostInformation(id, title, "article")
    }

    /**
     * Opens the article-type link for the given id through the launcher, on the lifecycle scope
     * found from the context; it returns quietly when the link is invalid or no lifecycle owner is
     * found.
     */
    private fun handleInlineVideoClick(id: Int, context: Context) {
        val link = Link(id, AppLinkTypes.articleType)
        if (!link.isValid()) return
        val fragmentLifecycleOwner =  context.findLifecycleOwner() ?: return
        fragmentLifecycleOwner.lifecycleScope.launch {
            linkManager.openLink(link, context, LaunchSource.LAUNCHER)
        }
    }

    /**
     * The observer is registered before load(), so a change to currentAd made while loading is not
     * missed; VastPropertyCallback unregisters itself after the first change.
     */
    fun bindInlineVideo(ui: InlineVideoPlayerUI, videoViewModel: VideoPlayerViewModel) {
        val observer = VastPropertyCallback(ui, videoViewModel)
        videoViewModel.currentAd.addOnPropertyChangedCallback(observer)
        videoViewModel.load()
    }

    /**
     * Shared end point for most clicks: null or invalid links are ignored, and any other link is
     * started on the injected scope, not on a view lifecycle scope.
     */
    private fun handleClick(link: Link?, context: Context) {
        if (link != null && link.isValid()) {
            scopeProvider.scope.launch {
                linkManager.startIntent(link, context, hostInformation = hostInformation)
            }
        }
    }

    override fun onTextLinkClick(view: View, text: String, link: Link) {
        handleClick(link, view.context)
    }

    override fun onTextLinkAction(view: View, text: String, link: Link) {
        handleClick(link, view.context)
    }

    /**
     * Only link types in LinkTypes.shareableTypes are opened; any other type is logged and
     * dropped.
     */
    override fun onLinkClick(view: View, link: Link) {
        if (link == null || !link.isValid()) return
        val type = link.linkType
        if (LinkTypes.shareableTypes.contains(type)) {
            handleClick(link, view.context)
        } else {
            Logger.log("Unsupported BREAKING NEWS Type! LinkId: '" + link.id + "' and linkType: '" + type + "'")
        }
    }

    override fun onLinkClicked(view: View, link: Link?) {
        if (link == null || !link.isValid()) return

        val linkId = link.id
        val url = link.url
        // The link is rebuilt with the same id and url but the default internal link type, so the
        // clicked link's own type is not used.
        val inlineLink = Link(linkId, defaultLinkType, url)
        handleClick(inlineLink, view.context)
    }

    override fun onLinkLongClicked(view: View, link: Link?) {
        if (link == null || !link.isValid()) {
            return
        } else {
            // A valid link with an empty url opens the image viewer for this article; a null or
            // non-empty url goes to handleClick instead.
            if (link.url?.isEmpty() == true) {
                // image link detected -> launch image activity
                val context = view.context
                val intent = ImageActivity.buildIntent(context, getArticleId(), link)
                context.startActivity(intent)
            } else {
                handleClick(link, view.context)
            }
        }
    }

    /**
     * Only InlineVideoPlayerUI views are handled, and if any step from container view model to
     * video link is missing, the click ends without effect.
     */
    override fun onImageClicked(view: View) {
        if (view !is InlineVideoPlayerUI) {
            return
        }
        view.hostInformation = hostInformation
        val containerViewModel = view.containerViewModel ?: return
        val videoViewModel = containerViewModel.adManager() ?: return
        val video = videoViewModel.model as Video? ?: return
        val link = video.link ?: return
        if (!(link.isValid())) return
        val parentLifecycleOwner = view.findViewLifecycleOwner() ?: return
        // Plays inline when permitted, otherwise opens the article through the launcher
        parentLifecycleOwner.lifecycleScope.launch {
            // Any state other than GRANTED takes the launcher path, which opens the article rather
            // than the video link.
            val result = permissionHandler.checkLink(link)
            if (result == PermissionState.GRANTED) {
                bindInlineVideo(view, videoViewModel)
            } else {
                handleInlineVideoClick(getArticleId(), view.context)
            }
        }
    }

    /**
     * Tracks the click, then opens the fixed login-type placeholder link shared through the
     * companion.
     */
    override fun onVideoClicked(view: View) {
        trackingManager.dispatchEvent(VideoClickedEvent())
        handleClick(placeholderLink, view.context)
    }

    override fun onAdClicked(view: View) {
        trackingManager.dispatchEvent(AdEvent())
        // Built from the article id, so with no article the link carries Int.noId and is passed to
        // handleClick's validity check.
        val link = Link(getArticleId(), AppLinkTypes.offerPageConversionArticleType)
        handleClick(link, view.context)
    }

    override fun onTeaserLinkClicked(view: View, link: Link?) {
        handleClick(link, view.context)
    }

    override fun onTagClicked(view: View, id: String) {
        val context = view.context
        // The tag id is passed unchanged to the YouTube full-screen screen as its video id.
        val intent = YouTubeFullscreenActivity.createIntent(context, id)
        context.startActivity(intent)
    }

    override fun onRetry() {
        articleRefresher?.invoke()
    }

    override fun onRefresh() {
        landeRixRefresher?.invoke()
    }

    /**
     * After this, retry, share, consent and scrolled-to-end actions become no-ops.
     * landeRixRefresher is kept, so onRefresh still works.
     */
    override fun onCommentsClicked() {
        articleRefresher = null
        showPrivacyManager = null
        shareArticleCallback = null
        setSocialMediaConsent = null
    }

    override fun onShareClicked(view: View) {
        setSocialMediaConsent?.invoke(view)
    }

    override fun onPlayerFinished() {
        shareArticleCallback?.invoke()
    }

    override fun onScrolledToEnd() {
        showPrivacyManager?.invoke()
    }

    /**
     * Drops the screen's callbacks, so this callback keeps no destroyed screen alive.
     */
    override fun onDestroy() {
        articleRefresher = null
        showPrivacyManager = null
        shareArticleCallback = null
        setSocialMediaConsent = null
        landeRixRefresher = null
    }

    /**
     * One-shot observer: on the first property change it attaches a ViewReadyCallback, hands the
     * current ad to the player as its vast, then unregisters, so later ad changes are ignored.
     */
    class VastPropertyCallback(
        private val ui: InlineVideoPlayerUI,
        private val videoViewModel: VideoPlayerViewModel
    ) : Observable.OnPropertyChangedCallback() {

        override fun onPropertyChanged(observable: Observable, propertyId: Int) {
            val viewReadyCallback = ViewReadyCallback(ui)
            // The listener is added before vast is set, so a playback event caused by setting vast
            // still reaches it.
            ui.addVastListener(viewReadyCallback)
            ui.vast = videoViewModel.currentAd.get()
            videoViewModel.currentAd.removeOnPropertyChangedCallback(this)
        }

        class ViewReadyCallback(
            private val ui: InlineVideoPlayerUI
        ) : PlaybackCallback {
            override fun onPlaybackEvent() {
                // Posting runs removal and resume on the view's thread after the current event;
                // removing the listener first means each binding resumes playback once.
                ui.post {
                    ui.removeVastListener(this)
                    ui.resumePlayback()
                }
            }
        }
    }

    companion object {

        /**
         * Shared by every instance: a link with only the login type set.
         */
        private val placeholderLink = Link(linkType = AppLinkTypes.loginType)
        /**
         * Link type used by onLinkClicked for every rebuilt link.
         */
        private val defaultLinkType = LinkType(LinkTypes.linkIntern.lowerCaseName)
    }
}
