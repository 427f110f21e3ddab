/*
 * Declares one getter per platform view model, with a regular and a lead variant for each of
 * Twitter, Instagram, Facebook and YouTube, so callers can reach all eight through a single
 * dependency.
 */
package social

import de.callemex.android.core.social.facebook.FacebookPostLeadElementViewModel
import de.callemex.android.core.social.facebook.FacebookPostViewModel
import de.callemex.android.core.social.instagram.InstagramPostLeadElementViewModel
import de.callemex.android.core.social.instagram.InstagramPostViewModel
import de.callemex.android.core.social.twitter.TwitterLeadElementViewModel
import de.callemex.android.core.social.twitter.TwitterViewModel
import de.callemex.android.core.social.youtube.YoutubeVideoLeadElementViewModel
import de.callemex.android.core.social.youtube.YoutubeVideoViewModel

/**
 * Helper interface for Socialmedia viewModels.
 */
interface SocialViewModels {
    /**
     * The interface leaves open whether each getter returns a fresh or a shared instance.
     */
    fun getTwitterViewModel(): TwitterViewModel
    fun getTwitterLeadViewModel(): TwitterLeadElementViewModel
    fun getInstagramPostViewModel(): InstagramPostViewModel
    fun getFacebookLeadViewModel(): FacebookPostLeadElementViewModel
    fun getFacebookPostViewModel(): FacebookPostViewModel
    fun getYoutubeLeadViewModel(): YoutubeVideoLeadElementViewModel
    fun getYoutubeVideoViewModel(): YoutubeVideoViewModel
    fun getInstagramLeadViewModel(): InstagramPostLeadElementViewModel
}
