package de.callemex.android.app.license

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.activity.viewModels
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.Snapshot
import androidx.lifecycle.lifecycleScope
import app.injection.LicenseActivityHolder
import de.callemex.android.core.license.LicensesViewModel
import kotlinx.coroutines.launch

/**
 * Lists the open-source licences that [LicensesViewModel] reads, one entry per licence.
 *
 * @see [LicenseActivity.Companion.createIntent]
 */
class LicenseActivity : LicenseActivityHolder() {

    private val viewModel: LicensesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1)
        setContentView(ListView(this).apply { this.adapter = adapter })

        // The state is written outside a composition, so its changes are sent to the snapshot
        // observers here.
        val writeObserver = Snapshot.registerGlobalWriteObserver {
            runOnUiThread { Snapshot.sendApplyNotifications() }
        }
        // The view model (and its state) is made here, not inside the flow's read-only snapshot.
        val licensesState = viewModel.licensesState
        lifecycleScope.launch {
            try {
                snapshotFlow { licensesState.value.licenses }.collect { licenses ->
                    adapter.clear()
                    adapter.addAll(licenses.map(::licenseText))
                }
            } finally {
                writeObserver.dispose()
            }
        }
    }

    // An entry read from the JSON as an object lists its values, one a line.
    private fun licenseText(license: Any): String =
        (license as? Map<*, *>)?.values?.joinToString("\n") ?: license.toString()

    companion object {
        fun createIntent(context: Context) = Intent(context, LicenseActivity::class.java)
    }
}
