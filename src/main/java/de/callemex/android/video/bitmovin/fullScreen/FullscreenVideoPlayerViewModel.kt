/*
 * Loads one video by id from the content repository and exposes its progress through
 * StatefulViewModel load states for a fullscreen player. The video id, launch source and host
 * information come from the SavedStateHandle. Loading starts at construction, and retry repeats
 * it. Results arrive on the main thread. handleContent passes a Video to the internal
 * VideoPlayerViewModel held as vastTracker, sets LOADED, records crash-log context and dispatches
 * a ContentStart tracking event. Any other content type or stream error is routed to onError.
 */
package de.callemex.android.video.bitmovin.fullScreen

import androidx.lifecycle.SavedStateHandle
import app.content2.Subscribable
import logging.CrashlyticsLogger
import de.callemex.android.core.link.Link
import de.callemex.android.core.teaser.video.Video
import de.callemex.android.core.tracking.TrackingManager
import app.error.InvalidContentTypeException
import app.error.OfflineException
import app.util3.noId
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util2.ConnectivityChecker
import app.video.player.VideoPlayerViewModel
import repository.ContentRepository
import schedulers.SchedulerProvider
import launch.LaunchSource
import app.epaper.model.ContentStart
import video.teaser.VideoTeaserLoader
import viewmodel.LoadState
import viewmodel.StatefulViewModel

class FullscreenVideoPlayerViewModel(
    private val netUtils: ConnectivityChecker,
    private val contentRepository: ContentRepository,
    private val trackingManager: TrackingManager,
    private val crashlyticsLogger: CrashlyticsLogger,
    savedStateHandle: SavedStateHandle,
    vastManagerOld: VideoTeaserLoader
) : StatefulViewModel<Video>(netUtils) {

    /**
     * A VideoPlayerViewModel of its own, built with the same connectivity checker and logger.
     * Callers reach it through getVastTracker.
     */
    private val vastTracker = VideoPlayerViewModel(netUtils, crashlyticsLogger, vastManagerOld, false)

    /**
     * A missing saved value, or one that is not a Link, leaves videoId at Int.noId().
     */
    private var videoId = (savedStateHandle.get<Any>("_key_video_link") as? Link)?.id ?: Int.noId()
    /**
     * Defaults to LAUNCHER when no launch source was saved. The value is passed into the
     * ContentStart event.
     */
    private var startSource = savedStateHandle.get<LaunchSource>("_key_video_start_source") ?: LaunchSource.LAUNCHER
    val hostInformation = savedStateHandle.get<Video.HostInformation>("_key_host_")

    /**
     * Kotlin runs initializers in declaration order, so videoId and startSource are already set
     * when this first load reads them.
     */
    init {
        load()
    }

    private fun handleContent(content: Subscribable) {
        if (content is Video) {
            vastTracker.logVideo(content)
            vastTracker.setModel(content)
            setState(LoadState.LOADED)
            crashlyticsLogger.setVideoContentId(content.id())
            crashlyticsLogger.setRequestedUrl(content.playbackSource?.url.orEmpty())
            trackingManager.dispatchEvent(ContentStart(content, Link(url = content.url), startSource))
        } else {
            // Non-Video content is reported to vastTracker first and then surfaced as an error
            // state.
            val invalidContentException = InvalidContentTypeException("javaClass", content.javaClass.name)
            vastTracker.logError(invalidContentException)
            handleError(invalidContentException)
        }
    }

    private fun handleError(e: Throwable) {
        onError(e)
    }

    /**
     * Left empty because fetching goes through the overridden load().
     */
    override fun loadData() {
        // load() is used
    }

    fun getVastTracker(): VideoPlayerViewModel {
        return vastTracker
    }

    fun retry() {
        load()
    }

    override fun load() {
        // The offline check runs first, so no request is subscribed without a connection and the
        // state goes straight to error rather than LOADING.
        if (!netUtils.isOnline()) {
            onError(OfflineException())
        } else {
            setState(LoadState.LOADING)
            // The subscription is kept in disposables so it can be disposed. The fetch runs on the
            // io scheduler, and results are delivered on the Android main thread.
            disposables.add(contentRepository.contentById(videoId)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ handleContent(it) }, { handleError(it) }))
        }
    }
}
