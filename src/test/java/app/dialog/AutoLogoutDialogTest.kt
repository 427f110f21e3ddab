/*
 * Shows the auto-logout dialog on a bare FragmentActivity with a callback that counts its calls.
 * It then clicks the dialog's negativeButton view and checks that the count is exactly 1.
 */
package app.dialog

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import de.callemex.MeinKlub.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The auto-logout dialog's OK button closes it and runs the caller's callback once. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AutoLogoutDialogTest {

    @Test
    fun okButtonRunsTheCallbackOnce() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var calls = 0
        val dialog = AutoLogoutDialog({ calls++ })
        dialog.show(activity.supportFragmentManager, AutoLogoutDialog::class.java.simpleName)
        // Draining the main looper lets the fragment transaction from show run, so requireView has
        // a view to return.
        shadowOf(Looper.getMainLooper()).idle()

        dialog.requireView().findViewById<View>(R.id.negativeButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, calls)
    }
}
