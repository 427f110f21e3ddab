/*
 * Drives the push settings through the real service and screens. registerToken passes a token to
 * PushService and waits until its repository reports it registered. openPushSettings builds
 * SettingsActivity and fetches PushSettingMainFragment by its class's simple name. Token
 * device-token-1 yields three channels, and its sport group opens a sub fragment with three more.
 * Without a token, or with device-token-2, the list stays empty in FAILED_ONLINE.
 */
package app.push

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.pushchannel.PushChannel
import de.callemex.android.app.push.PushService
import de.callemex.android.app.settings.SettingsActivity
import launch.all
import launch.awaitUntil
import localserver.LocalContentServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The push settings as the program opens them: the settings screen with its push switch shows
 * PushSettingMainFragment, injected through the app's fragment component, which lists the push
 * server's channels for this device's token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PushSettingsTest {

    companion object {
        init {
            // Set once, when the companion is initialized, so all tests share one local content
            // server address.
            System.setProperty("content.server", LocalContentServer.start(File("stubs/localserver/data")).address())
        }
    }

    /** Firebase hands the device a token through the push service, and the push server registers it. */
    private fun registerToken(token: String) {
        val service = Robolectric.buildService(PushService::class.java).create().get()
        service.onNewToken(token)
        // Each check reads the first value of the registration flag with blockingFirst, so the
        // wait ends once the repository reports this token registered.
        awaitUntil { service.repository.observeTokenRegistered().blockingFirst() }
    }

    private fun openPushSettings(): PushSettingMainFragment {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, SettingsActivity.createIntent(app, true)).setup().get()
        // The unchecked cast throws if no fragment carries the tag, so a missing screen fails here
        // rather than at a later assertion.
        return activity.supportFragmentManager
            .findFragmentByTag(PushSettingMainFragment::class.java.simpleName) as PushSettingMainFragment
    }

    /**
     * Searches depth-first in child order. It returns the view itself when it is a RecyclerView,
     * otherwise the first one found below it, or null when there is none.
     */
    private fun recyclerIn(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { recyclerIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun thePushSettingsListTheServersChannelsForThisDevice() {
        registerToken("device-token-1")
        val fragment = openPushSettings()

        // Both the view model's items and the RecyclerView's adapter are awaited, so the channels
        // must reach the screen and not just the model.
        awaitUntil { fragment.viewModel.items.size == 3 }
        assertEquals(listOf("breaking", "sport", "politics"), fragment.viewModel.items.map { (it as PushChannel).id() })
        val list = recyclerIn(fragment.requireView())!!
        awaitUntil { list.adapter?.itemCount == 3 }
        assertEquals(3, list.adapter!!.itemCount)
    }

    @Test
    fun withoutATokenNoChannelsAreFetchedAndTheScreenShowsTheError() {
        val fragment = openPushSettings()

        awaitUntil { fragment.viewModel.stateField.get() != viewmodel.LoadState.LOADING }
        assertTrue(fragment.viewModel.items.isEmpty())
        assertEquals(viewmodel.LoadState.FAILED_ONLINE, fragment.viewModel.stateField.get())
    }

    @Test
    fun aTokenThePushServerDoesNotKnowListsNoChannelsAndShowsTheError() {
        registerToken("device-token-2")
        val fragment = openPushSettings()

        // The server answers 404 for it: the fetch fails, as it does without a token.
        awaitUntil { fragment.viewModel.stateField.get() != viewmodel.LoadState.LOADING }
        assertEquals(viewmodel.LoadState.FAILED_ONLINE, fragment.viewModel.stateField.get())
        assertTrue(fragment.viewModel.items.isEmpty())
    }

    @Test
    fun fromAndroidOTheRowsOpenTheSystemsNotificationSettingsAndTheSwitchOffAllDialog() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, SettingsActivity.createIntent(app, true)).setup().get()
        val view = activity.supportFragmentManager.findFragmentByTag(PushSettingMainFragment::class.java.simpleName)!!.requireView()
        val texts = all(view).filterIsInstance<TextView>().filter { it.isShown }
        assertEquals(listOf("Notifications", "Let this device show news alerts.", "Switch off all alerts"), texts.map { it.text.toString() })

        (texts.first().parent as View).performClick()
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(activity).nextStartedActivity.action)
        (texts.last().parent as View).performClick()
        assertTrue(all(ShadowDialog.getLatestDialog().window!!.decorView).any { it is TextView && it.text == "Switch off every news alert." })
    }

    @Test
    fun aGroupOpensItsSubChannels() {
        registerToken("device-token-1")
        val fragment = openPushSettings()
        val activity = fragment.requireActivity()
        awaitUntil { fragment.viewModel.items.size == 3 }

        // A tap on the Sport group row.
        val sport = fragment.viewModel.items.map { it as PushChannel }.first { it.id() == "sport" }
        // The callback is called directly with an empty string as its second argument. The looper
        // is then drained, so the fragment change it makes has run before the tag lookup.
        fragment.clickCallback.onGroupClick(fragment.requireView(), "", sport)
        shadowOf(Looper.getMainLooper()).idle()

        val sub = activity.supportFragmentManager
            .findFragmentByTag(PushSettingSubFragment::class.java.simpleName) as PushSettingSubFragment
        awaitUntil { sub.viewModel.items.size == 3 }
        // Compared as a set, so the order of the sub-channels does not matter.
        assertEquals(setOf("football", "motorsport", "clubs"), sub.viewModel.items.map { (it as PushChannel).id() }.toSet())
    }
}
