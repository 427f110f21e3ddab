/*
 * YouTube video element for data binding. setModel passes the element to the superclass and, given
 * consent, loads the video entity from SocialRepository, setting loadState to LOADING and then to
 * LOADED or FAILED_ONLINE. It calls notifyChange so bindings reread the getters. Both getters read
 * the loaded entity, so they return null until a valid one arrives.
 */
package de.callemex.android.core.social.youtube

import androidx.databinding.ObservableField
import app.consent2.ConsentService
import app.consent2.SocialVendor
import content.ContentInfo
import social.ConsentBoundElement
import social.SocialElement
import social.SocialRepository
import viewmodel.LoadState
import logging.Logger

class YoutubeVideoViewModel(
        private val socialRepository: SocialRepository,
        consentManager: ConsentService
) : ConsentBoundElement(consentManager, SocialVendor.YOUTUBE) {

    private val loadState = ObservableField(LoadState.IDLE)
    private val video = ObservableField<ContentInfo>()

    fun getLoadState() = loadState
    fun getVideo() = video

    /**
     * The video entity carries the video id as share url and the thumbnail as player id.
     */
    fun getVideoId(): String? = video.get()?.getShareUrl()

    fun getThumbnailUrl(): String? = video.get()?.getPlayerId()

    override fun setModel(element: SocialElement) {
        super.setModel(element)
        // Without consent nothing is loaded and the placeholder stays.
        if (isConsented()) {
            loadState.set(LoadState.LOADING)
            disposables.add(socialRepository.loadVideos(element).subscribe({
                // An invalid entity is dropped, so getVideoId and getThumbnailUrl return null,
                // just as after a failed load.
                video.set(if (it.isValid()) it else null)
                loadState.set(if (it.isValid()) LoadState.LOADED else LoadState.FAILED_ONLINE)
                notifyChange()
            }, {
                Logger.d(it)
                video.set(null)
                loadState.set(LoadState.FAILED_ONLINE)
                notifyChange()
            }))
        }
    }
}
