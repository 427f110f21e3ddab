package consent.sourcepoint

import android.os.Looper
import de.callemex.android.app.splash.SplashActivity
import launch.SignInServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A new user's first start: with the consent layer the consent service fetches the consent
 * platform's vendor-purpose mapping (which vendors serve the social embeds' purpose), and the
 * content.server setting points that outside host at the local server too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class VendorListTest {

    private val server = SignInServer().start()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun consentLayerFetchesTheVendorListFromTheLocalServer() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val path = "/cdn.privacy-mgmt.com/consent/tcfv2/vendor-list/vendor-purpose-mapping"
        val end = System.currentTimeMillis() + 10_000
        while (path !in server.paths && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(server.paths.toString(), path in server.paths)
    }
}
