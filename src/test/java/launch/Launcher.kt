package launch

import android.content.ComponentName
import android.content.Intent
import android.widget.Button
import de.callemex.android.app.MainActivity
import de.callemex.android.app.splash.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Starts the app as the launcher would, answers the first start's consent layer with ACCEPT_ALL and
 * starts the main screen that the splash screen then opens; that screen is returned.
 */
fun mainScreenFromLauncher(): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(ComponentName(app, SplashActivity::class.java))
    Robolectric.buildActivity(SplashActivity::class.java, launcher).setup()
    awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
    all(ShadowDialog.getLatestDialog().window!!.decorView).first { it is Button && it.text == "ACCEPT_ALL" }.performClick()
    var next: Intent? = null
    awaitUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
    return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
}
