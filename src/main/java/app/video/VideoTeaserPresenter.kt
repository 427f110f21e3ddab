package app.video

import androidx.databinding.Bindable
import app.solberix.SolbeRix
import app.util2.Clock
import app.util2.ConnectivityChecker
import app.video.player.VideoPlayerViewModel
import app.video.player.VideoTeaserViewModel
import de.callemex.android.core.teaser.video.Video
import logging.CrashlyticsLogger
import video.teaser.VideoTeaserLoader
import viewmodel.BaseModelViewModel

/**
 * The lead video of an article: the lead element's content, when it is a video, drives the teaser
 * and the player.
 */
class VideoTeaserPresenter(
    serverTime: Clock,
    netUtils: ConnectivityChecker,
    vastManager: VideoTeaserLoader,
    crashlyticsLogger: CrashlyticsLogger
) : BaseModelViewModel<SolbeRix>(), VideoComponents {

    @get:Bindable
    override val teaser = VideoTeaserViewModel(serverTime)

    private val player = VideoPlayerViewModel(netUtils, crashlyticsLogger, vastManager, true)

    override fun adManager(): VideoPlayerViewModel? = if (player.hasModel()) player else null

    override fun setModel(element: SolbeRix) {
        super.setModel(element)
        // Content of any other type is ignored, so teaser and player keep their previous video.
        val content = element.content()
        if (content is Video) {
            teaser.setModel(content)
            player.setModel(content)
        }
    }
}
