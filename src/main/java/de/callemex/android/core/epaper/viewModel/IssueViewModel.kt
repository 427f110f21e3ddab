package de.callemex.android.core.epaper.viewModel

import androidx.databinding.ObservableField
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.download.state.Completed
import app.download.state.DownloadItem
import app.download.state.DownloadStatus
import app.download.state.Downloading
import app.download.state.NotStarted
import app.download.state.Idle
import app.download.state.Interrupted
import app.download.state.Pending
import app.magazine.model.Issue
import app.usecase.ArticlesUseCase
import app.usecase.BreakingNewsUseCase
import app.usecase.VideoUseCase
import app.usecase2.ObserverAdapter
import epaper.EpaperRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import viewmodel.BaseModelViewModel
import java.util.Date

/**
 * Tracks one Issue's download state. Every setModel call starts observing the issue's downloads.
 */
class IssueViewModel(
    val repository: EpaperRepository,
    val cancelEPaper: ArticlesUseCase,
    val fetchEPaper: BreakingNewsUseCase, val removeEPaper: VideoUseCase
) : BaseModelViewModel<Issue>(), LifecycleObserver {
    /**
     * state of the downloadable issue
     */
    val state = ObservableField<DownloadStatus>(Pending())
    var progress: Float = 0F
    var date: Date? = null
    var subscription: Disposable? = null
    var title: String = ""
    var id: String = ""

    /**
     * observer handed to the cancel e-paper request
     */
    class CancelEPaper : ObserverAdapter<Issue>()


    /**
     * observer handed to the remove e-paper request
     */
    class RemoveEPaper : ObserverAdapter<Issue>()

    /**
     * observer handed to the fetch e-paper request
     */
    class FetchEPaper : ObserverAdapter<Issue>()

    /**
     * mark the issue as read and observe its download state again
     */
    fun fetchIssue() {
        /**
         * Does nothing while a download is in progress.
         */
        if (state.get() is Downloading) return
        subscription?.let { disposables.remove(it) }
        model?.apply {
            // After the issue is marked read, its download state is observed again using the
            // returned issue.
            disposables.add(repository.markIssueRead(this).doOnSuccess {
                observeIssue(it)
            }.subscribe({}, { timber.log.Timber.e("error on marking issue read $it") }))
        }
    }


    /**
     * start fetching the e-paper while the issue is pending, idle, failed or interrupted
     */
    fun load() {
        // Without a model there is nothing to fetch.
        if (model == null) return
        // NotStarted, Pending, Idle and Interrupted start a fetch. Any other state does nothing.
        when (state.get()) {
            is NotStarted, is Pending, Idle -> {
                fetchEPaper.execute(FetchEPaper(), model)
            }
            is Interrupted -> {
                fetchEPaper.execute(FetchEPaper(), model)
            }
            else -> {
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onCleared() {
        super.onCleared()
    }

    /**
     * cancel the issue download
     */
    fun cancelDownload() {
        // Cancel applies only to an active download.
        if (model != null && state.get() is Downloading)
            model?.let { cancelEPaper.execute(CancelEPaper(), it) }
    }

    /**
     * remove the downloaded issue
     */
    fun removeDownload() {
        // Removal applies only to a completed download.
        if (model != null && state.get() is Completed)
            model?.let { removeEPaper.execute(RemoveEPaper(), it) }
    }

    /**
     * update the download state of the issue
     */
    fun updateState(downloadState: DownloadItem) {
        state.set(downloadState.status)

    }

    /**
     * Fields are copied before super.setModel, then a new download observation starts.
     */
    override fun setModel(element: Issue) {
        title = element.coverUrl
        date = element.date
        id = element.id
        progress = element.aspectRatio
        super.setModel(element)
        observeIssue(element)
    }

    fun observeIssue(issue: Issue) {
        // Results are observed on the main thread, so state.set runs there.
        subscription?.let { disposables.remove(it) }
        subscription = repository.observeDownload(issue)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                updateState(it)
            }, {
                // Errors are only logged, and state keeps its last value.
                timber.log.Timber.e("error on fetching issue $it")
            })
        disposables.add(subscription!!)
    }


}
