/*
 * Builds a SlotMachineViewModel by hand from AuthModule, SSOAccountManager, NetworkModule's cookie
 * store and ResultProvider, then waits for it to load for a user who has no session. Before each
 * test the content server setting points at a local server started from the stub data, and after
 * each test it is cleared. The test polls the view model's state while idling the main looper,
 * then checks that both the logged-in and subscription states are false and that the URL carries
 * isLoggedIn=false.
 */
package de.callemex.android.slotmachine

import android.app.Application
import android.content.Context
import android.os.Looper
import app.auth2.AuthModule
import app.inject.ContentServerInterceptor
import app.network.NetworkModule
import app.providers.DefaultDispatchers
import app.slotmachine.ResultProvider
import app.sso.SSOAccountManager
import app.util2.ConnectivityChecker
import java.io.File
import localserver.LocalContentServer
import network3.UserAgentInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import viewmodel.LoadState

/**
 * The slot machine's state for a new user, from the session that AuthModule builds with the
 * sign-in server on the local content server: not logged in and no subscription, so the screen
 * shows its prompt instead of the game page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class SlotMachineGateTest {

    @Before
    fun setUp() {
        System.setProperty(ContentServerInterceptor.SETTING, LocalContentServer.start(File("stubs/localserver/data")).address())
    }

    @After
    fun tearDown() {
        System.clearProperty(ContentServerInterceptor.SETTING)
    }

    @Test
    fun newUserGetsThePrompt() {
        val app = RuntimeEnvironment.getApplication()
        val dispatchers = DefaultDispatchers()
        val auth = AuthModule()
        // The account manager wraps the client that AuthModule provides, and "test" is the user
        // agent string given to its interceptor.
        val accountManager = SSOAccountManager(auth.provideWhoAmI4Droid(app, UserAgentInterceptor("test")))
        // The last two arguments are a host name and a page URL on that same host.
        val viewModel = SlotMachineViewModel(
            ConnectivityChecker(app),
            NetworkModule().createCookieStore(app.getSharedPreferences("cookies", Context.MODE_PRIVATE), listOf("kr3mSig")),
            dispatchers,
            ResultProvider().resolve(auth.provideGetUserUseCase(accountManager, dispatchers)),
            "www.site-b.example",
            "https://www.site-b.example/slotmachine"
        )

        // Polls for up to 20 seconds, idling the main looper every 50 ms so work the view model
        // posts to the main thread can run; the loop ends as soon as the state is LOADED.
        val deadline = System.currentTimeMillis() + 20_000
        while (viewModel.state.value != LoadState.LOADED && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        // Checking the state again after the loop makes a timeout fail here, before the other
        // asserts.
        assertEquals(LoadState.LOADED, viewModel.state.value)
        assertFalse(viewModel.getLoggedInState().value)
        assertFalse(viewModel.getSubscriptionState().value)
        // If the URL state is null, the ?. yields null and the assertion fails instead of
        // throwing.
        assertEquals("false", viewModel.getUrlState().value?.queryParameter("isLoggedIn"))
    }
}
