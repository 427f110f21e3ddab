package de.callemex.android.core.social.instagram

import androidx.databinding.ObservableField
import app.consent2.ConsentService
import app.consent2.SocialVendor
import app.settings.WebSettingsConfig
import social.ConsentBoundElement
import social.SocialElement
import social.SocialRepository
import viewmodel.LoadState
import logging.Logger

class InstagramPostViewModel(
        private val socialRepository: SocialRepository,
        consentManager: ConsentService
) : ConsentBoundElement(consentManager, SocialVendor.INSTAGRAM) {

    private val loadState = ObservableField(LoadState.IDLE)
    private val post = ObservableField<WebSettingsConfig>()

    fun getLoadState() = loadState
    fun getPost() = post

    /**
     * The oEmbed answer names the author as title and the thumbnail as user agent.
     */
    fun getTitle(): String? = post.get()?.getTitle()

    fun getImageUrl(): String? = post.get()?.getThumbnailUrl()

    fun getAspectRatio(): Float = post.get()?.getAspectRatio() ?: 0f

    /**
     * The oEmbed answer's title (its url), the line under the author; empty when the answer has
     * none.
     */
    fun getLastChange(): String? = post.get()?.getUrl()

    /**
     * The article's own text for the post.
     */
    fun getCaption(): String? = model?.contentText

    /**
     * A post is available once its oEmbed answer has loaded and is valid.
     */
    fun isAvailable(): Boolean = loadState.get() == LoadState.LOADED

    fun isOffline(): Boolean = loadState.get() == LoadState.FAILED_OFFLINE

    /**
     * A load that failed leaves the not-available note in place of the post.
     */
    fun hasFallback(): Boolean = loadState.get() == LoadState.FAILED_ONLINE || isOffline()

    /**
     * Live while the oEmbed answer is still on its way (the live message shows its progress in place
     * of the post).
     */
    fun getLive(): Boolean = loadState.get() == LoadState.LOADING

    override fun setModel(element: SocialElement) {
        super.setModel(element)
        // Without consent nothing is loaded and the placeholder stays.
        if (isConsented()) {
            loadState.set(LoadState.LOADING)
            // The post is looked up by the element's external id.
            disposables.add(socialRepository.loadLeadElement(element.externalId).subscribe({
                post.set(it)
                loadState.set(if (it.isValid()) LoadState.LOADED else LoadState.FAILED_ONLINE)
                notifyChange()
            }, {
                Logger.d(it)
                post.set(null)
                loadState.set(LoadState.FAILED_ONLINE)
                notifyChange()
            }))
        }
    }
}
