/*
 * Drives the team header from the Flowables of SolmeLorViewModel and exposes the results as
 * data-binding properties. Construction subscribes only to visibility; the first true value
 * attaches the remaining streams once, guarded by observing. Results either replace teamData, are
 * ignored while loading or when the timestamp repeats, or are logged as errors. Every subscription
 * is added to disposables, and removing any property callback calls onCleared.
 */
package app.solmelor

import androidx.databinding.Bindable
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import binding.BR
import de.callemex.android.core.link.Link
import app.gallery.ImageContent
import logging.Logger
import viewmodel.BaseModelViewModel

/**
 * Binds the team header to SolmeLorViewModel. Loading, team and data streams are subscribed to
 * only after visibility turns true.
 */
class SolmeLorHeaderViewModel(
    private val adapter: SolmeLorViewModel
) : BaseModelViewModel<TeamHeaderItem>() {

    /**
     * Mirrors the adapter's loading flag; while true, handleData drops incoming data.
     */
    @get:Bindable
    var isLoading = false

    /**
     * Last accepted payload; set back to null when a different team is chosen while a model is
     * set.
     */
    @get:Bindable
    var teamData: SolmeLorData? = null

    /**
     * Compared with each emitted team so a repeated selection of the same team does nothing.
     */
    var selectedTeam: Team? = null

    /**
     * Set on any failure except NoTeamSelectedException and never reset in this class.
     */
    var hasError = false

    /**
     * True until the visibility stream says otherwise.
     */
    private var visible = true

    /**
     * Keeps the loading, team and data subscriptions to one each, however often visibility
     * toggles.
     */
    private var observing = false

    val titleField = ObservableField<ImageContent.ImageStyle>()
    val subtitleField = ObservableField<ImageContent.ImageStyle>()

    /**
     * Visibility is the only stream subscribed here; its BehaviorSubject replays the current
     * value, which can start the other subscriptions.
     */
    init {
        observeVisibility()
    }

    /**
     * Copies the banner into titleField and the logo into subtitleField.
     */
    override fun setModel(element: TeamHeaderItem) {
        super.setModel(element)
        titleField.set(element.banner)
        subtitleField.set(element.logo)
    }

    /**
     * Every removed callback triggers onCleared, even if other callbacks remain registered.
     */
    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        super.removeOnPropertyChangedCallback(callback)
        onCleared()
    }

    /**
     * Counts as data only when successful and carrying non-null data; otherwise its error,
     * possibly null, goes to handleError.
     */
    private fun handleResult(result: SolmeLorResult) {
        val data = result.data
        if (result.isSuccess && (data != null)) {
            handleData(data)
        } else {
            handleError(result.error)
        }
    }

    /**
     * Acts only on a different, valid team: refreshes the repository, starts a load unless one is
     * running (loadData then returns null and nothing is added), then records the team. With a
     * model set, old data is cleared and all bindings refresh; otherwise only selectedTeam is
     * notified.
     */
    private fun handleTeamSelected(team: Team) {
        if ((selectedTeam != team) && team.isValid()) {
            adapter.refresh()
            adapter.loadData()?.let(disposables::add)
            selectedTeam = team

            if (model != null) {
                teamData = null
                notifyChangeField(BR._all)
            } else {
                notifyChangeField(BR.selectedTeam)
            }
        }
    }

    /**
     * Refreshes every binding on each value, true or false.
     */
    private fun handleVisibility(shouldShow: Boolean) {
        visible = shouldShow
        notifyChangeField(BR._all)

        if (shouldShow && !observing) {
            observing = true
            observeLoading()

            observeSelectedTeam()

            observeData()
        }
    }

    /**
     * Read by bindings after the BR._all notification in handleVisibility.
     */
    @get:Bindable
    val isVisible: Boolean
        get() = visible

    @get:Bindable
    val hasSelectedTeam: Boolean
        get() = selectedTeam != null

    /**
     * A failed SolmeLorResult and a stream error both end in handleError.
     */
    private fun observeData() {
        adapter.observeData()
            .subscribe(
                { result -> handleResult(result) },
                { error -> handleError(error) }
            )
            .let(disposables::add)
    }

    /**
     * Each loading change updates isLoading and notifies only that binding.
     */
    private fun observeLoading() {
        adapter.observeLoading()
            .subscribe {
                isLoading = it
                notifyChangeField(BR.isLoading)
            }
            .let(disposables::add)
    }

    private fun observeSelectedTeam() {
        adapter.observeSelectedTeam()
            .subscribe { team ->
                handleTeamSelected(team)
            }
            .let(disposables::add)
    }

    private fun observeVisibility() {
        adapter.observeVisibility()
            .subscribe { shouldShow ->
                handleVisibility(shouldShow)
            }
            .let(disposables::add)
    }

    /**
     * A null error also takes the else branch, so it is logged and sets hasError.
     */
    private fun handleError(error: Throwable?) {
        if (error is NoTeamSelectedException) {
            Logger.info("No SolmeLor team selected")
        } else {
            Logger.error(error, "Failed to load SolmeLorData")
            hasError = true
        }
    }

    /**
     * Reads imageUrl from the accepted payload; null until data is accepted.
     */
    @Bindable
    fun getTeamDescription(): String? {
        return teamData?.imageUrl
    }

    @Bindable
    fun getTeamLink() : Link? {
        return teamData?.link
    }

    /**
     * Prefers the selected team's name, then the payload name, then the model title; null only
     * when all three sources are absent.
     */
    @Bindable
    fun getTeamTitle() =
        selectedTeam?.name ?: teamData?.name ?: model?.title

    /**
     * Drops data while a load runs and data whose timestamp equals the current one; with no
     * current data the comparison is against null, so data is always accepted. E.g. with
     * teamData.timestamp 100, a result stamped 100 is ignored and one stamped 101 replaces it.
     */
    private fun handleData(data: SolmeLorData) {

        if (isLoading) {
            Logger.info("Ignoring response while loading")
            return
        }

        if (teamData?.timestamp == data.timestamp) {
            Logger.info("Ignoring same response")
            return
        }

        teamData = data
        notifyChangeField(BR._all)
    }
}
