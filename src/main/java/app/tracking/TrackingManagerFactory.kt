/*
 * Assembles a TrackingManager by first building the helper trackers it depends on, then passing
 * them with most of the inputs into TrackingManagerImpl. The AppsFlyer conversion listener, the
 * Tealium delegate and the push tracker are created fresh on every create call, so two calls yield
 * independent instances. Some inputs are only forwarded to those helpers. The content repository
 * and link handler go only to the AppsFlyer listener. The Braze tracker and session repository go
 * only to the push tracker.
 */
package app.tracking

import apiinfo.ApiInfoRepository
import repository.ContentRepository
import analytics.braze.BrazeTracker
import android.app.Application
import app.access.PermissionChecker
import app.auth.FormState
import app.consent2.ConsentService
import app.dispatch.ScopeProvider
import app.region.RegionRepository
import app.session.SessionRepository
import app.stage.StageRepository
import app.tracking.push.PushTracker
import tealium.TealiumDelegation
import app.util2.ResultWrapper
import app.util2.SharedPreferencesWrapper
import de.callemex.android.core.tracking.TrackingManager
import link2.LinkHandler
import tracking.TrackingConfig
import push.PushRepository
import app.solmelor.SolmeLorRepository
import tracking.appsflyer.AppsFlyerDataConversionListener

class TrackingManagerFactory {
    fun create(
        app: Application,
        consentManager: ConsentService,
        dataPersister: SharedPreferencesWrapper,
        trackingConfig: TrackingConfig,
        permissionHandler: PermissionChecker,
        getUser: suspend () -> ResultWrapper<FormState>,
        isDebug: Boolean,
        apiInfoRepository: ApiInfoRepository,
        appsFlyerDevKey: String,
        nielsenAppId: String,
        scopeProvider: ScopeProvider,
        contentRepository: ContentRepository,
        linkManager: LinkHandler,
        myRegionRepository: RegionRepository,
        solmeLorRepository: SolmeLorRepository,
        personalisationRepository: StageRepository,
        pushRepository: PushRepository,
        brazeTracker: BrazeTracker,
        versionName: String,
        tenantId: String,
        whoAmI4Droid: SessionRepository
    ): TrackingManager {
        val appsFlyerConversionListener = AppsFlyerDataConversionListener(dataPersister, scopeProvider, contentRepository, linkManager, app)

        // The Tealium profile name comes from trackingConfig, and isDebug is passed here as well
        // as to the manager.
        val tealiumTracker: TealiumDelegation = TealiumDelegation(app, trackingConfig.profileName, isDebug)

        // The push tracker is given the same getUser function and consent service instance as the
        // manager.
        val pushTracker = PushTracker(getUser, scopeProvider, consentManager, brazeTracker, whoAmI4Droid)

        // Arguments are positional, so their order must match the TrackingManagerImpl constructor
        // exactly.
        return TrackingManagerImpl(
            app,
            dataPersister,
            consentManager,
            permissionHandler,
            getUser,
            trackingConfig,
            isDebug,
            apiInfoRepository,
            appsFlyerDevKey,
            nielsenAppId,
            scopeProvider,
            appsFlyerConversionListener,
            myRegionRepository,
            solmeLorRepository,
            personalisationRepository,
            pushRepository,
            tealiumTracker,
            pushTracker,
            versionName,
            tenantId
        )
    }
}
