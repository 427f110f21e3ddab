/*
 * Loads the ad for one Video through VideoTeaserLoader in viewModelScope and publishes it in
 * currentAd, moving the state through LOADING to LOADED. setModel decides whether a new video
 * needs a fresh load and resets state first. Failures record the video's keys, then go to the base
 * error path and Timber.
 */
package app.video.player

import advertising.VideoItem
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import de.callemex.android.core.exception.TimberErrorException
import de.callemex.android.core.teaser.video.Video
import kotlinx.coroutines.launch
import logging.CrashlyticsLogger
import app.util2.ConnectivityChecker
import app.util2.Failure
import app.util2.Success
import video.teaser.VideoTeaserLoader
import viewmodel.LoadState
import viewmodel.StatefulViewModel
import timber.log.Timber

class VideoPlayerViewModel(
    val netUtils: ConnectivityChecker,
    private val crashlyticsLogger: CrashlyticsLogger,
    private val vastManager: VideoTeaserLoader,
    private val isInline: Boolean
) : StatefulViewModel<Video>(netUtils) {

    val currentAd: ObservableField<VideoItem?> = ObservableField()

    override fun loadData() {
        // Custom loadData method is used
    }

    override fun load() {
        // Repeated calls while a load runs return without starting another.
        if (job?.isActive == true) {
            // The job is already running
            return
        }
        val model: Video = model ?: return

        setState(LoadState.LOADING)
        job = viewModelScope.launch {
            when (val result = vastManager.loadTeaser(model)) {
                is Success -> {
                    setState(LoadState.LOADED)
                    currentAd.set(result.value)
                }
                is Failure -> {
                    logVideo(model)
                    onError(result.error)
                }
            }
        }
    }

    fun logVideo(video: Video) {
        crashlyticsLogger.setVideoKeys(video, isInline)
    }

    override fun onError(error: Any) {
        super.onError(error)
        // Precondition: error must be a Throwable, or this cast throws ClassCastException.
        logError(error as Throwable)
    }

    fun logError(e: Throwable) {
        // The message comes from e, while the attached throwable is its cause, or a placeholder
        // when it has none.
        val errorException = TimberErrorException.SyncErrorBuilder()
            .addCodeOffset32()
            .setLogMessage("Request rolls Failed: ${e.message}")
            .setThrowable(e.cause ?: Throwable("Unknown cause"))
            .build()
        Timber.e(errorException)
    }

    override fun setModel(element: Video) {
        val model = model
        // && binds tighter than ||, so this reloads when there is no model, the id differs, or the
        // state is neither LOADING nor LOADED; the same id while LOADED does nothing.
        if (model == null || element.id() != model.id() || stateField.get() !== LoadState.LOADING && stateField.get() !== LoadState.LOADED) {
            super.setModel(element)
            // Cancelling first makes the job inactive, so load() below is not stopped by its
            // running-job guard.
            job?.cancel()
            currentAd.set(null)
            setState(LoadState.IDLE)
            load()
        }
    }
}
