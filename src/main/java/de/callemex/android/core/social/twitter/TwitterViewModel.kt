/*
 * Loads a tweet's oEmbed data for a social element, but only when the Twitter vendor has consent,
 * and exposes the tweet and its progress as observable fields. setModel sets LOADING and launches
 * the request in viewModelScope. On success it stores the tweet and sets LOADED. On failure it
 * logs the error, takes the state from connectivity and clears the tweet.
 */
package de.callemex.android.core.social.twitter

import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.consent2.ConsentService
import app.consent2.SocialVendor
import app.util2.ConnectivityChecker
import app.util2.Failure
import app.util2.Success
import app.util3.failureReasonFor
import social.ConsentBoundElement
import social.SocialElement
import social.twitter.OEmbedTweet
import social.twitter.TwitterManager
import viewmodel.LoadState
import kotlinx.coroutines.launch
import logging.Logger

class TwitterViewModel(
        private val twitterManager: TwitterManager,
        private val netUtils: ConnectivityChecker,
        consentManager: ConsentService
) : ConsentBoundElement(consentManager, SocialVendor.TWITTER) {

    private val loadState = ObservableField(LoadState.IDLE)
    private val tweet = ObservableField<OEmbedTweet>()

    fun getTweet() = tweet
    fun getLoadState() = loadState

    override fun setModel(element: SocialElement) {
        super.setModel(element)
        // Without consent no request is made, and both fields keep their previous values.
        if (isConsented()) {
            loadState.set(LoadState.LOADING)
            viewModelScope.launch {
                val result = twitterManager.loadOEmbedTweet(element.contentText)
                if (result is Success<*>) {
                    tweet.set(result.value as OEmbedTweet)
                    loadState.set(LoadState.LOADED)
                }
                if (result is Failure) {
                    Logger.d(TwitterNotAvailableException(result.error.message.toString()))
                    // failureReasonFor picks the failure state from current connectivity, and
                    // clearing the tweet keeps an earlier tweet from showing after a failed load.
                    loadState.set(failureReasonFor(netUtils))
                    tweet.set(null)
                }
            }
        }
    }
}
