/*
 * Builds a SourcePointDelegator from the consent settings and services, then wraps it in a
 * DelegatingConsentManager so callers see only the ConsentService abstraction. Each call builds a
 * new delegator, which reads the GDPR consent already stored for the application while it is
 * constructed.
 */
package consent.sourcepoint

import android.app.Application
import app.consent2.ConsentService
import app.dispatch.ScopeProvider
import app.errorfactory.ErrorFactory
import network2.NetworkManager

internal class ConsentManagerFactory {

    fun createConsentManager(
        accountId: Int,
        siteName: String,
        siteId: Int,
        privacyManagerId: String,
        socialPurposeId: String,
        timeOut: Long,
        application: Application,
        networkManager: NetworkManager,
        scopeProvider: ScopeProvider,
        cmpErrorHandler: ErrorFactory,
    ): ConsentService {
        val delegator = SourcePointDelegator(
            accountId,
            siteName,
            siteId,
            privacyManagerId,
            socialPurposeId,
            timeOut,
            application,
            networkManager,
            scopeProvider,
            cmpErrorHandler,
        )
        return DelegatingConsentManager(delegator)
    }
}
