/*
 * Coordinates SolmeLor loading for the header by holding loading, selected team, latest result and
 * visibility in RxJava subjects and exposing them as Flowables. loadData queries the repository on
 * io and delivers on the main thread, allowing one load at a time. selectTeam saves and publishes
 * the team and starts a load, while setVisibility writes to the repository before emitting.
 */
package app.solmelor

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import logging.Logger
import schedulers.SchedulerProvider.io

class SolmeLorViewModel(private val repository: SolmeLorRepository) {

    /**
     * Starts false; loadData uses it as a gate so overlapping calls return null instead of
     * starting a second query.
     */
    private var loading = BehaviorSubject.createDefault(NOT_LOADING)

    /**
     * A PublishSubject, so only selections made after a subscriber attaches are delivered; nothing
     * is replayed.
     */
    private val selectedTeam = PublishSubject.create<Team>()

    /**
     * Replays the latest result to new subscribers; empty until the first load emits.
     */
    private val dataSubject = BehaviorSubject.create<SolmeLorResult>()

    /**
     * Seeded from the repository once, at construction.
     */
    private val visibility = BehaviorSubject.createDefault(
        repository.isVisible()
    )

    fun refresh() {
        repository.refresh()
    }

    /**
     * BackpressureStrategy.LATEST keeps only the newest result when the subscriber falls behind.
     */
    fun observeData(): Flowable<SolmeLorResult> {
        return dataSubject
            .toFlowable(BackpressureStrategy.LATEST)
            .subscribeOn(io())
            .observeOn(mainThread())
    }

    /**
     * doOnEvent clears loading on success and on error, before the result reaches dataSubject, so
     * observers see loading false by the time the data arrives. Errors end in the empty handler
     * after doOnError logs.
     */
    fun loadData(): Disposable? {
        return if (loading.value == false) {
            loading.onNext(true)
            repository.data()
                .subscribeOn(io())
                .observeOn(mainThread())
                .doOnEvent { _, _ ->
                    loading.onNext(false)
                }
                .doOnError {
                    Logger.warn("Failed to load mein verein data")
                }
                .subscribe({
                    dataSubject.onNext(it)
                }, {
                    // Already logged in doOnError.
                })
        } else null
    }

    /**
     * No schedulers are applied, so values arrive on the thread that changes loading: the caller
     * of loadData for true, the main thread for false.
     */
    fun observeLoading(): Flowable<Boolean> {
        return loading.toFlowable(BackpressureStrategy.LATEST)
    }

    /**
     * Visibility turns on before the team is emitted, then a load starts; a second loadData
     * triggered by the same selection returns null while this load runs.
     */
    fun selectTeam(team: Team) {
        setVisibility(true)
        repository.saveSelectedTeam(team)
        selectedTeam.onNext(team)
        loadData()
    }

    /**
     * Writes the repository first, then emits to observers.
     */
    fun setVisibility(boolean: Boolean) {
        repository.setVisible(boolean)
        visibility.onNext(boolean)
    }

    fun observeSelectedTeam(): Flowable<Team> {
        return selectedTeam
            .toFlowable(BackpressureStrategy.LATEST)
            .subscribeOn(io())
            .observeOn(mainThread())
    }

    fun observeVisibility(): Flowable<Boolean> {
        return visibility
            .toFlowable(BackpressureStrategy.LATEST)
            .subscribeOn(io())
            .observeOn(mainThread())
    }

    companion object {
        private const val NOT_LOADING = false
    }
}
