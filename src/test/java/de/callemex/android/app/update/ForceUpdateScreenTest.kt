package de.callemex.android.app.update

import org.robolectric.RuntimeEnvironment
import app.inject.ContentServerInterceptor
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import android.os.Looper

/**
 * The force-update screen as the splash opens it: the app's component injects it, its view model
 * reads the support contacts from the meta JSON that the local content server serves, and the
 * screen's data binding shows them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ForceUpdateScreenTest {

    companion object {
        init {
            System.setProperty(ContentServerInterceptor.SETTING, LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    @Test
    fun screenShowsTheServedSupportContacts() {
        val activity = Robolectric.buildActivity(ForceUpdateActivity::class.java,
            ForceUpdateActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        val description = activity.binding.descriptionText
        val deadline = System.currentTimeMillis() + 10_000
        while (description.text.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("030-1234-5678", description.text.toString())
        assertEquals("support@news.example", activity.binding.titleText.text.toString())
    }
}
