/*
 * Opens the licences screen by deep link, takes the first child of its content root as the list,
 * waits for three rows, and checks each row's item in order.
 */
package de.callemex.android.app.license

import android.widget.ListView
import java.io.File
import launch.awaitUntil
import launch.openDeepLink
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The licences screen as a licences link opens it: LicenseActivity lists each entry of the bundled
 * licenses.json, one row a licence.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LicenseScreenTest {

    companion object {
        init {
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    @Test
    fun aLicencesLinkListsTheBundledLicences() {
        val screen = openDeepLink("licences") as LicenseActivity
        // The cast fails unless the first view under `android.R.id.content` is a ListView.
        val list = screen.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        awaitUntil { list.adapter.count == 3 }

        // Each item is a library's name and its licence, joined by a newline.
        assertEquals(listOf("Gson\nApache License 2.0", "RxJava\nApache License 2.0", "Kotlin Coroutines\nApache License 2.0"),
            (0 until list.adapter.count).map { list.adapter.getItem(it) })
    }
}
