/*
 * Binds a live message element. setModel keeps the element, then passes its first content to the
 * teaser and the player only when that content is a Video. adManager reports the player once the
 * player has a video.
 */
package app.video

import androidx.databinding.Bindable
import app.content4.Element
import app.content4.ElementViewModel
import app.util2.ConnectivityChecker
import app.video.player.VideoPlayerViewModel
import app.video.player.VideoTeaserViewModel
import de.callemex.android.core.teaser.video.Video
import logging.CrashlyticsLogger
import video.teaser.VideoTeaserLoader

/**
 * A video live message: the message's first content, when it is a video, drives the teaser and
 * the player.
 */
class VideoListViewHolder(
    netUtils: ConnectivityChecker,
    vastManager: VideoTeaserLoader,
    crashlyticsLogger: CrashlyticsLogger,
    @get:Bindable override val teaser: VideoTeaserViewModel
) : ElementViewModel(), VideoComponents {

    private val player = VideoPlayerViewModel(netUtils, crashlyticsLogger, vastManager, true)

    override fun adManager(): VideoPlayerViewModel? = if (player.hasModel()) player else null

    override fun setModel(element: Element) {
        super.setModel(element)
        // An empty content list gives null here. That case, like any non-video first content,
        // leaves the teaser and the player with whatever video they held before.
        val content = element.content().firstOrNull()
        if (content is Video) {
            teaser.setModel(content)
            player.setModel(content)
        }
    }
}
