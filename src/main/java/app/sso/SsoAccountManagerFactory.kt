/*
 * Creates the SSO account manager behind the Marker type and builds the user-data URL. The URL's
 * host comes from TEST when apiUrl contains "stage" and from PROD otherwise.
 */
package app.sso

import app.auth.Marker
import app.session.SessionRepository
import environment.Environment

class SsoAccountManagerFactory {

    fun createSsoAccountManager(whoAmI4Droid: SessionRepository): Marker {
        return SSOAccountManager(whoAmI4Droid)
    }

    fun buildUserDataUrl(serviceId: String, apiUrl: String): String {
        return with(if (apiUrl.contains("stage")) Environment.TEST else Environment.PROD) {
            "https://${host()}.accounts.example/csc/full/$serviceId/showUserData"
        }
    }
}
