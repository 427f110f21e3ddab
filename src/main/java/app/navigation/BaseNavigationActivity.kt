/*
 * Passes the activity's lifecycle, back, new-intent, save-state and up-navigation events to a
 * NavigationDelegate supplied by the subclass. The delegate runs after super in onCreate and
 * onNewIntent, and before super in onDestroy, onBackPressed and onSaveInstanceState. Its own
 * back-stack records then stay in step with the fragment manager.
 */
package app.navigation

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class BaseNavigationActivity : AppCompatActivity() {

    protected abstract val navigationDelegate: NavigationDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationDelegate.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        navigationDelegate.onDestroy()
        super.onDestroy()
    }

    /**
     * The delegate only drops its top record; super still performs the actual back navigation.
     */
    override fun onBackPressed() {
        navigationDelegate.handleBackPress()
        super.onBackPressed()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        navigationDelegate.handleNewIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        navigationDelegate.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * True means the delegate handled up inside the fragment flow; false falls through to the
     * default up behavior.
     */
    override fun onSupportNavigateUp(): Boolean =
        if (navigationDelegate.onNavigateUp()) true else super.onSupportNavigateUp()
}
