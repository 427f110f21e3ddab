/*
 * Binds one article video to two parts: setModel hands the same Video to the teaser, which the
 * layout binds, and to the player, which adManager exposes once a video is set.
 */
package app.video

import androidx.databinding.Bindable
import app.util2.Clock
import app.util2.ConnectivityChecker
import app.video.player.VideoPlayerViewModel
import app.video.player.VideoTeaserViewModel
import de.callemex.android.core.teaser.video.Video
import logging.CrashlyticsLogger
import video.teaser.VideoTeaserLoader
import viewmodel.BaseModelViewModel

/**
 * A video of the article: its teaser and the player that loads the video's VAST item.
 */
class VideoItemViewHolder(
    serverTime: Clock,
    netUtils: ConnectivityChecker,
    vastManager: VideoTeaserLoader,
    crashlyticsLogger: CrashlyticsLogger
) : BaseModelViewModel<Video>(), VideoComponents {

    @get:Bindable
    override val teaser = VideoTeaserViewModel(serverTime)

    private val player = VideoPlayerViewModel(netUtils, crashlyticsLogger, vastManager, true)

    /**
     * Null until setModel has run, so the cover and the click callback see no player for an item
     * that has not been bound yet.
     */
    override fun adManager(): VideoPlayerViewModel? = if (hasModel()) player else null

    override fun setModel(element: Video) {
        super.setModel(element)
        teaser.setModel(element)
        player.setModel(element)
    }
}
