/*
 * Loads the license list once, when the view model is created. The raw JSON is read on the IO
 * dispatcher and parsed with Gson on the default dispatcher. The resulting list then replaces the
 * Compose state that the screen observes.
 */
package de.callemex.android.core.license

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch.DispatcherProvider
import app.license.LicenseReader
import app.license.LicenseScreenState
import app.license.LicensesPackage
import com.google.gson.Gson
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LicensesViewModel(
    private val gson: Gson,
    private val licenseReader: LicenseReader,
    private val dispatcherProvider: DispatcherProvider
) : ViewModel() {

    private val _licensesState = mutableStateOf(LicenseScreenState())
    val licensesState: State<LicenseScreenState>
        get() = _licensesState

    init {
        readLicenses()
    }

    /**
     * If the reader returns null, the coroutine ends and the state keeps its initial
     * LicenseScreenState(). A Gson parse exception is not caught here.
     */
    private fun readLicenses() = viewModelScope.launch(dispatcherProvider.io) {
        val licensesJson = licenseReader.readLicenseJson() ?: return@launch
        val parsed = parseLicensesJson(licensesJson).licenses
        _licensesState.value = LicenseScreenState(licenses = parsed)
    }

    private suspend fun parseLicensesJson(licensesJson: String): LicensesPackage {
        return withContext(dispatcherProvider.default) {
            gson.fromJson(licensesJson, LicensesPackage::class.java)
        }
    }
}
