/*
 * Holds a lead element and hands its content on to an owned InstagramPostViewModel, which is
 * created once per instance from the given repository and consent service.
 */
package de.callemex.android.core.social.instagram

import app.consent2.ConsentService
import social.SocialElement
import social.SocialElementLeadElement
import social.SocialRepository
import viewmodel.BaseModelViewModel

class InstagramPostLeadElementViewModel(
        socialRepository: SocialRepository,
        consentManager: ConsentService
) : BaseModelViewModel<SocialElementLeadElement>() {

    val postViewModel = InstagramPostViewModel(socialRepository, consentManager)

    override fun setModel(element: SocialElementLeadElement) {
        super.setModel(element)
        // If the content is not a SocialElement, the post view model keeps its earlier model.
        if (element.content() is SocialElement)
            postViewModel.setModel(element.content() as SocialElement)
    }
}
