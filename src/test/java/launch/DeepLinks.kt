package launch

import android.app.Activity
import android.content.Intent
import android.net.Uri
import de.callemex.android.app.splash.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Opens the app's deep link of [type] as a browser would (into the splash screen), lets the link
 * router run and starts the screen it opens; that screen is returned.
 */
fun openDeepLink(type: String): Activity {
    val app = RuntimeEnvironment.getApplication()
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://m.sport.news.example/app/$type?targetType=$type"))
        .setClass(app, SplashActivity::class.java)
    Robolectric.buildActivity(SplashActivity::class.java, intent).setup()
    var next: Intent? = null
    awaitUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
    @Suppress("UNCHECKED_CAST")
    val screen = Class.forName(next!!.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(screen, next).setup().get()
}
