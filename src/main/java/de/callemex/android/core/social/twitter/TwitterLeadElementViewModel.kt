/*
 * Holds a lead element and passes its content to an owned TwitterViewModel, whose setModel starts
 * the tweet load when consent is given.
 */
package de.callemex.android.core.social.twitter

import app.consent2.ConsentService
import app.util2.ConnectivityChecker
import social.SocialElement
import social.SocialElementLeadElement
import social.twitter.TwitterManager
import viewmodel.BaseModelViewModel

class TwitterLeadElementViewModel(
        twitterManager: TwitterManager,
        netUtils: ConnectivityChecker,
        consentManager: ConsentService
) : BaseModelViewModel<SocialElementLeadElement>() {

    val twitterViewModel = TwitterViewModel(twitterManager, netUtils, consentManager)

    override fun setModel(element: SocialElementLeadElement) {
        super.setModel(element)
        // Content that is not a SocialElement, or that fails isValid(), is not passed on, so no
        // tweet load starts and the inner view model keeps its earlier state.
        if (element.content() is SocialElement && element.content().isValid())
            twitterViewModel.setModel(element.content() as SocialElement)
    }
}
