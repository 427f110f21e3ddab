/*
 * Receives the activity's lifecycle, intent, back and up events for BaseNavigationActivity;
 * onNavigateUp returns true when it handled up.
 */
package app.navigation

import android.content.Intent
import android.os.Bundle

interface NavigationDelegate
{
    fun onCreate(savedInstanceState: Bundle?)

    fun handleNewIntent(intent: Intent)

    fun onSaveInstanceState(outState: Bundle?)

    fun handleBackPress()

    fun onNavigateUp(): Boolean

    fun onDestroy()
}
