/*
 * Loads the e-paper kiosk for the current user and exposes its valid magazines as list items with
 * a load state. loadData fetches the user and passes it to onUserChanged, which calls load only
 * for a different user or during a refresh. load clears the items, sets LOADING unless REFRESHING,
 * and runs the kiosk use case with kioskCallback. That callback registers its disposable, marks
 * LOADING, and on success filters the magazines through setModel and picks LOADED or
 * FAILED_OFFLINE.
 */
package de.callemex.android.app.epaper

import androidx.lifecycle.viewModelScope
import app.auth.FormState
import app.epaper.model.EPaperStart
import app.magazine.model.MagazineLibrary
import app.magazine.model.Magazine as MagazineOld
import app.usecase.KioskListUseCase
import app.usecase2.ObserverAdapter
import app.util2.ConnectivityChecker
import app.util2.Failure
import app.util2.ResultWrapper
import app.util2.Success
import de.callemex.android.core.exception.TimberErrorException
import de.callemex.android.core.tracking.TrackingManager
import kotlinx.coroutines.launch
import launch.LaunchSource
import io.reactivex.disposables.Disposable
import viewmodel.ListViewModel
import viewmodel.LoadState

/**
 * ViewModel for e-paper kiosk screen.
 * Holds the valid magazines of the kiosk as list items.
 */
class EPaperKioskViewModel(
    private val getKiosk: KioskListUseCase,
    private val netUtils: ConnectivityChecker,
    private val getUser: suspend () -> ResultWrapper<FormState?>,
    private val trackingManager: TrackingManager
) : ListViewModel<MagazineLibrary>(netUtils) {

    /**
     * Last user handed to onUserChanged; it is compared by equality to decide whether a reload is
     * needed.
     */
    private var selectedUser: FormState? = null

    var source: LaunchSource = LaunchSource.LAUNCHER
    var selectedId = ""
    var searchTerm = ""
        set(value) {
            // Empty terms are not tracked. The event takes source as it is at assignment time, so
            // source must be set first.
            if (value.isNotEmpty()) {
                trackingManager.dispatchEvent(EPaperStart(value, source))
            }
            field = value
        }

    private val onUserChanged: (FormState?) -> Unit = { newUser ->
        if (newUser != selectedUser || stateField.get() == LoadState.REFRESHING) {
            selectedUser = newUser
            load()
        }
    }


    /**
     * Builds an error report from the throwable's message, using its cause when present and the
     * throwable itself otherwise; the load state is not changed here.
     */
    private val onError: (Throwable) -> Unit = { throwable ->
        TimberErrorException.GeneralErrorBuilder()
            .addCodeOffset11()
            .setLogMessage(throwable.message)
            .setThrowable(throwable.cause ?: throwable)
            .build()
    }

    private val kioskCallback = object : ObserverAdapter<MagazineLibrary>() {
        override fun onSuccess(data: MagazineLibrary) {
            timber.log.Timber.d("Kiosk has been loaded successfully")
            setModel(data)
            // An empty library counts as a failure only when offline; empty and online still gives
            // LOADED with no items.
            setState(
                if (data.magazines.isEmpty() && !netUtils.isOnline())
                    LoadState.FAILED_OFFLINE
                else
                    LoadState.LOADED
            )
        }

        override fun onSubscribe(disposable: Disposable) {
            disposables.add(disposable)
            // Sets LOADING on every subscription, including one started during a refresh, so
            // REFRESHING is replaced at this point.
            setState(LoadState.LOADING)
        }

        override fun onError(error: Throwable) {
            this@EPaperKioskViewModel.onError(error)
        }
    }


    fun refresh() {
        // Ignored while a load or refresh runs; REFRESHING is set before onUserChanged so the
        // unchanged user still reloads.
        if (stateField.get() != LoadState.REFRESHING && stateField.get() != LoadState.LOADING) {
            setState(LoadState.REFRESHING)
            onUserChanged(selectedUser)
        }
    }

    fun retryIfIdle() {
        if (stateField.get() != LoadState.LOADING && stateField.get() != LoadState.REFRESHING)
            // Reruns only the use case without clearing the items; onSubscribe supplies the
            // LOADING state.
            reloadKiosk()
    }

    override fun setModel(element: MagazineLibrary) {
        items.clear()
        // Invalid magazines are dropped before the base class stores the library, so items can be
        // shorter than element.magazines.
        items.addAll(element.magazines
            .filter(MagazineOld::isValid))
        super.setModel(element)
    }

    override fun loadData() {
        viewModelScope.launch {
            val result = getUser.invoke()
            if (result is Success) {
                // A Success carrying null still goes through onUserChanged, so a missing user is
                // compared like any other.
                onUserChanged(result.value)
            }
            // Results that are neither Success nor Failure are ignored.
            if (result is Failure)
                onError(result.error)
        }
    }

    override fun load() {
        items.clear()
        // REFRESHING is kept so that a refresh stays distinguishable from a first load until
        // onSubscribe runs.
        if (stateField.get() != LoadState.REFRESHING) {
            setState(LoadState.LOADING)
        }
        reloadKiosk()
    }

    /**
     * Loads e-paper kiosk data.
     */
    private fun reloadKiosk() {
        getKiosk.execute(kioskCallback)
    }
}
