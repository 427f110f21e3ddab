/*
 * Facebook post element for data binding. setModel passes the element to the superclass and, given
 * consent, loads the post from SocialRepository, setting loadState to LOADING and then to LOADED
 * or FAILED_ONLINE. The text getters read the superclass's model, not the loaded post.
 * notifyChange tells bindings to reread them once the load ends.
 */
package de.callemex.android.core.social.facebook

import androidx.databinding.ObservableField
import app.consent2.ConsentService
import app.consent2.SocialVendor
import app.link.LinkItem
import de.callemex.android.core.link.Link
import social.ConsentBoundElement
import social.SocialElement
import social.SocialRepository
import viewmodel.LoadState
import logging.Logger

class FacebookPostViewModel(
        private val socialRepository: SocialRepository,
        consentManager: ConsentService
) : ConsentBoundElement(consentManager, SocialVendor.FACEBOOK) {

    private val loadState = ObservableField(LoadState.IDLE)
    private val post = ObservableField<LinkItem>()

    fun getLoadState() = loadState
    fun getPost() = post

    fun getTitle(): String? = model?.author

    fun getText(): String? = model?.contentText

    fun getImageUrl(): String? = model?.mediaUrl

    fun getLink(): Link? = model?.socialLink

    /**
     * The post's address on the network, for sharing.
     */
    fun getUrl(): String? = model?.webText

    override fun setModel(element: SocialElement) {
        super.setModel(element)
        // Without consent nothing is loaded and the placeholder stays.
        if (isConsented()) {
            loadState.set(LoadState.LOADING)
            // The subscription is kept in the superclass's disposables. An invalid answer and a
            // failed load both end in FAILED_ONLINE with a null post, and FAILED_OFFLINE is never
            // set here.
            disposables.add(socialRepository.loadPosts(element).subscribe({
                // An invalid post is not shown.
                post.set(if (it.isValid()) it else null)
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
