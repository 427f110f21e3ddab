/*
 * A TwitterException carrying a detail message, logged when a tweet fails to load.
 */
package de.callemex.android.core.social.twitter

import com.twitter.sdk.android.core.TwitterException

class TwitterNotAvailableException(detailMessage: String) : TwitterException(detailMessage)
