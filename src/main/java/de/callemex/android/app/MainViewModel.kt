/*
 * Loads the bottom bar items for the main screen. loadData acts only when no items are held and no
 * load is running: it starts a single collector on the account manager's user flow that dispatches
 * a NoStart event for each emission, then triggers the item load. loadBottomBarItems guards on
 * both the LOADING state and an active job, sets LOADING, then either replaces the items and sets
 * LOADED or hands the failure to onError.
 */
package de.callemex.android.app

import androidx.lifecycle.viewModelScope
import app.epaper.model.NoStart
import app.sso.SSOAccountManager
import app.util2.ConnectivityChecker
import app.util2.Failure
import app.util2.Success
import bottombar2.BottomBarItem
import bottombar2.BottomBarItemSource
import de.callemex.android.core.tracking.TrackingManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import viewmodel.ListViewModel
import viewmodel.LoadState
import java.net.UnknownHostException

class MainViewModel(
    netUtils: ConnectivityChecker,
    private val bottomBarItems: BottomBarItemSource,
    private val accountManager: SSOAccountManager,
    private val trackingManager: TrackingManager
) : ListViewModel<BottomBarItem>(netUtils) {

    private var loadJob: Job? = null
    private var userJob: Job? = null

    override fun loadData() {
        if (items.isEmpty() && stateField.get() != LoadState.LOADING) {
            // isActive != true is true for a null or finished job, so a new collector starts only
            // when none is running.
            if (userJob?.isActive != true) userJob = viewModelScope.launch {
                accountManager.observeUser(true)
                    .collect {
                        trackingManager.dispatchEvent(NoStart())
                    }
            }
            loadBottomBarItems()
        }
    }

    override fun load() = loadBottomBarItems()

    /**
     * UnknownHostException is tested first because it is also a Throwable; swapping the branches
     * would log it as an error with its stack.
     */
    override fun onError(error: Any) {
        super.onError(error)

        when (error) {
            is UnknownHostException -> {
                Logger.log("Device has no Internet connection")
            }
            is Throwable -> {
                Logger.error(error, "Failed to load bottom bar items")
            }
            else -> {
                Logger.log("Unknown exception on loading bottom bar items ${error.javaClass.name}")
            }
        }
    }

    private fun loadBottomBarItems() {
        if (stateField.get() != LoadState.LOADING && loadJob?.isActive != true) {
            setState(LoadState.LOADING)
            loadJob = viewModelScope.launch {
                when (val result = bottomBarItems.loadItems()) {
                    is Success -> {
                        replaceItems(result.value)
                    }
                    is Failure -> {
                        onError(result.error)
                    }
                }
            }
        }
    }

    /**
     * Mutates the existing list in place. An empty result still sets LOADED, so the next loadData
     * call sees no items and loads again.
     */
    private fun replaceItems(items: List<BottomBarItem>) {
        this.items.clear()
        this.items.addAll(items)
        setState(LoadState.LOADED)
    }
}
