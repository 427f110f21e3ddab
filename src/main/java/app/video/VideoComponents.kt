package app.video

import app.video.player.VideoPlayerViewModel
import app.video.player.VideoTeaserViewModel

/**
 * The video parts of a content element, as the inline player and the article's click callback
 * read them.
 */
interface VideoComponents {

    /**
     * Loads the element's VAST item; null while the element has no video.
     */
    fun adManager(): VideoPlayerViewModel?

    /**
     * The element's teaser: the headline, description and source the layout shows.
     */
    val teaser: VideoTeaserViewModel

    /**
     * The teaser the player's cover shows before playback.
     */
    fun viewModel(): VideoTeaserViewModel? = teaser
}
