/*
 * Builds a confirm dialog through ConfirmDialog.Builder with a title, a message and one button,
 * but sets nothing about cancelling. It shows the dialog, sends it a back press and checks that it
 * is still showing.
 */
package app.dialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import de.callemex.MeinKlub.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A confirm dialog built with the Builder's default (not cancelable) stays open on back. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ConfirmDialogTest {

    @Test
    fun backLeavesADefaultDialogOpen() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ConfirmDialog.Builder(activity).apply {
            titleRes = R.string.epaper_notification_download_interrupted
            messageRes = R.string.e_paper_download_failed_dialog_message
            firstButton = DialogButton(R.string.continue_download) {}
        }.build().show()
        shadowOf(Looper.getMainLooper()).idle()

        // getLatestDialog returns the dialog that build().show() just opened. The looper is
        // drained again after the back press, so any dismissal the press queued would already have
        // run.
        val shown = ShadowDialog.getLatestDialog()
        shown.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown.isShowing)
    }
}
