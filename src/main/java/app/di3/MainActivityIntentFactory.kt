/*
 * Specialises BaseLinkManager so that the intents it creates target MainActivity. The three
 * dependencies are passed unchanged to the base class.
 */
package app.di3

import android.content.Context
import android.content.Intent
import app.access.PermissionChecker
import app.dispatch.DispatcherProvider
import app.util.ConsentUrlBuilder
import de.callemex.android.app.MainActivity

class MainActivityIntentFactory(
    permissionHandler: PermissionChecker,
    webViewParameters: ConsentUrlBuilder,
    dispatcherProvider: DispatcherProvider
) :
    BaseLinkManager(permissionHandler, webViewParameters, dispatcherProvider) {

    /**
     * Builds an explicit intent for MainActivity in the given context, with no flags or extras.
     */
    override fun createIntent(context: Context): Intent {
        return Intent(context, MainActivity::class.java)
    }
}
