package app.video

import app.video.player.VideoPlayerViewModel

/**
 * The video parts of a content element, as the inline player and the article's click callback
 * read them.
 */
interface VideoComponents {

    /**
     * Loads the element's VAST item; null while the element has no video.
     */
    fun adManager(): VideoPlayerViewModel?
}
