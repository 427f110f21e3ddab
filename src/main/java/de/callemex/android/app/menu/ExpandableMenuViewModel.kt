/*
 * Loads menu data once through a supplied suspend use case and turns it into the item list of an
 * expandable menu. load refuses to start while a run is active, sets LOADING, and passes a
 * successful result to setModel or a failure to onError. setModel rebuilds the items and sets
 * LOADED or FAILED_ONLINE before the base class receives the model. The items are the menu groups,
 * without the ePaper entry unless it is enabled, followed by an app version entry.
 */
package de.callemex.android.app.menu

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import menu.MenuAppVersion
import menu.MenuData
import menu.MenuGroup
import app.util2.ConnectivityChecker
import app.util2.Failure
import app.util2.ResultWrapper
import app.util2.Success
import viewmodel.ListViewModel
import viewmodel.LoadState

class ExpandableMenuViewModel(
        netUtils: ConnectivityChecker,
        private val application: Application,
        private val getOldMenuUseCase: suspend () -> ResultWrapper<MenuData>,
        private val showEPaper: Boolean
) : ListViewModel<MenuData>(netUtils) {

    override fun loadData() {
        // Loads only while no model is present, so calls after a successful load do nothing.
        if (hasModel().not()) {
            load()
        }
    }

    override fun load() {
        // Both guards keep a second coroutine from starting while the state is loading or the
        // previous job is still active.
        if (stateField.get() == LoadState.LOADING) return
        if (job != null && job!!.isActive) return

        setState(LoadState.LOADING)

        job = (viewModelScope.launch {
            val result = getOldMenuUseCase()
            if (result is Success) {
                val model = result.value
                setModel(model)
            }
            if (result is Failure) {
                onError(result.error)
            }
        })
    }

    private fun updateMenu(menu: MenuData) {
        items.clear()
        // An invalid menu leaves items empty and reports FAILED_ONLINE instead of LOADED.
        if (menu.isValid()) {
            addMenuItems(menu)
            setState(LoadState.LOADED)
        } else {
            setState(LoadState.FAILED_ONLINE)
        }
        disposables.clear()
    }

    override fun setModel(element: MenuData) {
        // Items and state are updated before the base class receives the model.
        updateMenu(element)
        super.setModel(element)
        disposables.clear()
    }

    private fun addMenuItems(menu: MenuData) {
        // The ePaper entry is only shown when it is enabled
        val items: Collection<MenuGroup> = if (showEPaper.not()) {
            menu.getMenuItems().filter { menuItem ->
                menuItem.name() != "ePaper"
            }
        } else {
            menu.getMenuItems()
        }
        this.items.addAll(items)
        // The app version entry is always appended after the menu groups.
        this.items.add(MenuAppVersion(application))
    }
}
