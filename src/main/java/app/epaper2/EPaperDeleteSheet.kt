/*
 * Confirmation sheet asking before all e-paper issues are deleted; it reports itself as not
 * cancelable by default, and only the primary button deletes anything.
 */
package app.epaper2

import androidx.annotation.StringRes
import app.dialog.DialogButton
import de.callemex.MeinKlub.R
import epaper.EpaperRepository

class EPaperDeleteSheet : HiltBaseFragment() {

    lateinit var ePaperRepository: EpaperRepository

    @set:JvmName("setCancelableValue")
    override var cancelable: Boolean = false

    @get:StringRes
    override val titleRes: Int
        get() = R.string.delete_all_e_paper

    @get:StringRes
    override val messageRes: Int
        get() = R.string.delete_all_e_paper_message

    override fun isCancelable(): Boolean = cancelable

    override val secondaryButton = DialogButton(R.string.cancel) {
    }

    override val primaryButton = DialogButton(R.string.delete_all) {
        // Subscribing is what starts the deletion; no callback consumes its completion or error.
        ePaperRepository.deleteAllIssues().subscribe()
    }
}
