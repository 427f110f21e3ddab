/*
 * Holds a lead element and hands its content on to an owned YoutubeVideoViewModel, which is
 * created once per instance from the given repository and consent service.
 */
package de.callemex.android.core.social.youtube

import app.consent2.ConsentService
import social.SocialElement
import social.SocialElementLeadElement
import social.SocialRepository
import viewmodel.BaseModelViewModel

class YoutubeVideoLeadElementViewModel(
    socialRepository: SocialRepository,
        consentManager: ConsentService
) : BaseModelViewModel<SocialElementLeadElement>() {

    val videoViewModel = YoutubeVideoViewModel(socialRepository, consentManager)

    override fun setModel(element: SocialElementLeadElement) {
        super.setModel(element)
        // If the content is not a SocialElement, the video view model keeps its earlier model.
        if (element.content() is SocialElement)
            videoViewModel.setModel(element.content() as SocialElement)
    }
}
