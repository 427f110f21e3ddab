package launch

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import de.callemex.android.app.ContentActivity
import de.callemex.android.app.splash.SplashActivity
import de.callemex.android.core.link.Link
import de.callemex.android.core.link.LinkType
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Opens the content link [id] of [type] ("article", "stage") through the app's link router from the
 * started splash screen, as a tap inside the app would, and starts the content screen it opens.
 */
fun openContent(id: Int, type: String): ContentActivity {
    val app = RuntimeEnvironment.getApplication()
    val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
    idleFor(500)
    while (shadowOf(app).nextStartedActivity != null) { }
    splash.lifecycleScope.launch { splash.linkMgr.openLink(Link(id, LinkType(type)), splash, LaunchSource.LAUNCHER) }
    var next: Intent? = null
    awaitUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
    assertEquals(ContentActivity::class.java.name, next?.component?.className)
    return Robolectric.buildActivity(ContentActivity::class.java, next).setup().get()
}
