/*
 * Holds one e-paper for display: its name, id and subscription, the region to show and that
 * region's issues. setModel first clears the list and selection, starts an asynchronous permission
 * check and picks a region. It then copies the magazine's fields and passes the magazine to the
 * base class. The permission result arrives later through permissionState, which stays DENIED
 * until the check completes.
 */
package app.epaper

import de.callemex.android.data.lean.model.BaseModel
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.access.PermissionChecker
import app.access.PermissionState
import app.magazine.model.Magazine
import app.magazine.model.MagazineSection
import de.callemex.android.core.subscription.DefaultSubscription
import de.callemex.android.core.subscription.Subscription
import epaper.EpaperRepository
import kotlinx.coroutines.launch
import viewmodel.BaseModelViewModel

class EPaperViewModel2(
    private val repository: EpaperRepository,
    private val permissionHandler: PermissionChecker
) : BaseModelViewModel<Magazine>() {
    var isLoading = false
        private set
    val items = ObservableArrayList<BaseModel>()
    val selectedRegion = ObservableField<MagazineSection>()
    val permissionState = ObservableField(PermissionState.DENIED)

    var name = ""
        private set
    var id = ""
        private set
    var subscription: Subscription = DefaultSubscription.CREATOR.createDefault()
        private set

    private fun resetState(epaper: Magazine) {
        items.clear()
        selectedRegion.set(null)
        notifyChange()
        verifyPermission(epaper)
    }

    override fun setModel(element: Magazine) {
        resetState(element)

        name = element.name
        id = element.id
        subscription = element.getSubscription()
        // True only with more than one section. Two sections give true, while one or none give
        // false.
        isLoading = element.sections.size > 1
        super.setModel(element)
    }

    private fun selectRegion(epaper: Magazine) {
        // The saved region takes precedence, with subtitle as the fallback; if no section id matches,
        // the region stays null and items stay empty.
        val regionId = repository.getSelectedRegion(epaper.id) ?: epaper.subtitle
        val regionData = epaper.sections.find { region ->  region.id == regionId }

        if (regionData != null) {
            selectedRegion.set(regionData)
            items.addAll(regionData.issues)
        }
    }

    private fun verifyPermission(epaper: Magazine) {
        // The check runs in viewModelScope, so it is cancelled with the view model, and its result
        // may arrive after setModel has returned.
        viewModelScope.launch {
            val permissionState = permissionHandler.checkEPaper(epaper)
            this@EPaperViewModel2.permissionState.set(permissionState)
        }

        if (epaper.sections.isNotEmpty()) {
            selectRegion(epaper)
        }
    }
}
