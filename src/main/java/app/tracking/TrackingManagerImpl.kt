/*
 * Creates, starts and stops a set of analytics trackers according to resource flags and consent,
 * on top of the base TrackingManager. register hooks this object up as consent dismiss listener
 * and activity lifecycle forwarder, then runs setupTrackers once; every later consent dismissal
 * reruns setupTrackers. Each setup method asks resolveAction for an action built from three facts,
 * and the tracker fields keep what was already built, so a rerun starts or stops the existing
 * instance instead of building another. Consent actions are forwarded as CmpEvent events for as
 * long as the scope lives.
 */
package app.tracking

import app.tracking2.AgofIveTracker
import android.app.Application
import apiinfo.ApiInfoRepository
import tracking.appsflyer.AppsFlyerDataConversionListener
import tracking.appsflyer.AppsFlyerTracker
import app.access.PermissionChecker
import app.auth.FormState
import app.util2.Failure
import app.util2.ResultWrapper
import app.util2.SharedPreferencesWrapper
import app.util2.Success
import app.consent2.ConsentService
import de.callemex.android.core.tracking.TrackingManager
import de.callemex.android.tracking.R
import app.dispatch.ScopeProvider
import app.events.CmpEvent
import app.util3.noId
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import logging.Logger
import app.solmelor.SolmeLorRepository
import nielsen.tracker.NielsenTracker
import nielsen.tracker.TrackerBuilder
import push.PushRepository
import app.tracking.push.PushTracker
import app.region.RegionRepository
import app.stage.StageRepository
import tealium.TealiumDelegation
import app.tracking3.TealiumTracker
import launch.SessionTracker
import tracking.TrackingConfig

class TrackingManagerImpl constructor(
    application: Application,
    dataPersister: SharedPreferencesWrapper,
    private val consentManager: ConsentService,
    private val permissionHandler: PermissionChecker,
    private val getUser: suspend () -> ResultWrapper<FormState>,
    private val config: TrackingConfig,
    private val isDebug: Boolean,
    private val apiInfoRepository: ApiInfoRepository,
    private val appsFlyerKey: String,
    private val nielsenAppId: String,
    private val scopeProvider: ScopeProvider,
    private val appsFlyerDataConversionListener: AppsFlyerDataConversionListener,
    private val myRegionRepository: RegionRepository,
    private val solmeLorRepository: SolmeLorRepository,
    private val personalisationRepository: StageRepository,
    private val pushRepository: PushRepository,
    private val tealiumDelegation: TealiumDelegation,
    private val pushTracker: PushTracker,
    private val versionName: String,
    private val tenantId: String
) : TrackingManager(application, dataPersister), ConsentService.ConsentDismissListener {

    /**
     * Read once at construction; a false flag makes resolveAction return STOP for that tracker on
     * every run.
     */
    private val useAgofIvwTracker = application.resources.getBoolean(R.bool.use_ivw_agof_tracker)
    private val useTealiumTracker = application.resources.getBoolean(R.bool.use_tealium_tracker)
    private val useAppsFlyer = application.resources.getBoolean(R.bool.use_apps_flyer)
    private val useBraze = application.resources.getBoolean(R.bool.use_braze)
    private val useNielsen = application.resources.getBoolean(R.bool.use_nielsen)

    /**
     * Null until the matching setup method builds the tracker; non-null serves as its initialized
     * flag.
     */
    private var agofTracker: AgofIveTracker? = null
    /**
     * Volatile so a value written inside the coroutine launched by setupTealium is seen by later
     * setupTealium runs.
     */
    @Volatile
    private var tealiumTracker: TealiumTracker? = null
    /**
     * Tealium uses this job, not the tracker, as its initialized flag, so a rerun while the
     * coroutine is still working does not launch a second one.
     */
    private var tealiumSetupJob: Job? = null
    private var appsFlyerTracker: AppsFlyerTracker? = null
    private var nielsenTracker: NielsenTracker? = null

    /**
     * Each call adds another lifecycle callback and another consumer of actionChannel, so register
     * is meant to run once.
     */
    override fun register() {
        consentManager.addDismissListener(this)
        super.register()
        application.registerActivityLifecycleCallbacks(
            ActivityLifecycleTracker(this)
        )
        setupTrackers()
        trackConsentActions()
        Logger.log("Tracking Manager: has been initialized")
    }

    /**
     * Runs every setup method in this fixed order on register and on each consent dismissal; each
     * one decides on its own.
     */
    private fun setupTrackers() {
        setupAgofIvw()
        setupAppsFlyer()
        setupTealium()
        setupPushTracker()
        setupNielsen()
    }

    private fun setupAgofIvw() {
        when (
            resolveAction(
                shouldUse = useAgofIvwTracker,
                initialized = agofTracker != null,
                consented = true
            )
        ) {
            // The field is set before addTracker and startTracker, so later runs see this tracker
            // as initialized.
            TrackerAction.INITIALIZE_AND_START -> {
                Logger.log("Tracking Manager: initialize and start AgofIve Tracker")
                agofTracker = AgofIveTracker(
                    application = application,
                    token = config.token(),
                    url = config.url(),
                    isDebug = isDebug
                )
                addTracker(agofTracker!!)
                startTracker(agofTracker!!, "AgofIve Tracker")
            }
            TrackerAction.START -> agofTracker?.let { startTracker(it, "AgofIve Tracker") }
            TrackerAction.STOP -> agofTracker?.let { stopTracker(it, "AgofIve Tracker") }
            else -> Unit
        }
    }

    private fun setupTealium() {
        when (
            resolveAction(
                shouldUse = useTealiumTracker,
                initialized = tealiumSetupJob != null,
                consented = true
            )
        ) {
            TrackerAction.INITIALIZE_AND_START -> {
                Logger.log("Tracking Manager: initialize and start TealiumTracker")
                // The tracker is built in a coroutine because it first needs the article sort
                // order from the API; until the coroutine assigns tealiumTracker, START and STOP
                // find it null and do nothing.
                tealiumSetupJob = scopeProvider.scope.launch {
                    var articleSortOrder = Int.noId()
                    // Bypasses the memory cache; on Failure homeId keeps the Int.noId() value and
                    // the tracker is still built.
                    when (val apiInfoResult = apiInfoRepository.fetchApiInformation(useMemoryCache = false)) {
                        is Success -> articleSortOrder = apiInfoResult.value.sortOrder
                        is Failure -> Unit
                    }
                    val tracker = TealiumTracker(
                        getUser = getUser,
                        permissionHandler = permissionHandler,
                        consentManager = consentManager,
                        dataPersister = dataPersister,
                        homeId = articleSortOrder,
                        myRegionRepository = myRegionRepository,
                        solmeLorRepository = solmeLorRepository,
                        personalisationRepository = personalisationRepository,
                        scopeProvider = scopeProvider,
                        pushRepository = pushRepository,
                        tealiumDelegation = tealiumDelegation
                    )
                    addTracker(tracker)
                    startTracker(tracker, "TealiumTracker")
                    // Assigned last, after addTracker and startTracker, so START or STOP never act
                    // on a tracker that is not yet registered.
                    tealiumTracker = tracker
                }
            }
            TrackerAction.START -> tealiumTracker?.let { startTracker(it, "TealiumTracker") }
            TrackerAction.STOP -> tealiumTracker?.let { stopTracker(it, "TealiumTracker") }
            else -> Unit
        }
    }

    private fun setupAppsFlyer() {
        when (
            resolveAction(
                shouldUse = useAppsFlyer,
                initialized = appsFlyerTracker != null,
                consented = consentManager.areVendorsAllowed(vendors = AppsFlyerTracker.vendors)
            )
        ) {
            TrackerAction.INITIALIZE_AND_START -> {
                Logger.log("Tracking Manager: initialize and start AppsFlyer")
                appsFlyerTracker = AppsFlyerTracker(
                    application = application,
                    devKey = appsFlyerKey,
                    dataPersister = dataPersister,
                    debugEnabled = isDebug,
                    conversionDataListener = appsFlyerDataConversionListener
                )
                addTracker(appsFlyerTracker!!)
                startTracker(appsFlyerTracker!!, "AppsFlyer")
            }
            TrackerAction.START -> appsFlyerTracker?.let { startTracker(it, "AppsFlyer") }
            TrackerAction.STOP -> appsFlyerTracker?.let { stopTracker(it, "AppsFlyer") }
            else -> Unit
        }
    }

    private fun setupNielsen() {
        when (
            resolveAction(
                shouldUse = useNielsen,
                initialized = nielsenTracker != null,
                consented = true
            )
        ) {
            TrackerAction.INITIALIZE_AND_START -> {
                Logger.log("Tracking Manager: initialize and start Nielsen Tracker")
                nielsenTracker = NielsenTracker(
                    builder = TrackerBuilder(
                        context = application,
                        appId = nielsenAppId,
                        appName = tenantId,
                        appVersion = versionName,
                        isDebug = isDebug
                    )
                )
                addTracker(nielsenTracker!!)
                startTracker(nielsenTracker!!, "Nielsen Tracker")
            }
            TrackerAction.START -> nielsenTracker?.let { startTracker(it, "Nielsen Tracker") }
            TrackerAction.STOP -> nielsenTracker?.let { stopTracker(it, "Nielsen Tracker") }
            else -> Unit
        }
    }

    private fun setupPushTracker() {
        when (
            resolveAction(
                shouldUse = useBraze,
                initialized = trackers.contains(pushTracker),
                consented = true
            )
        ) {
            TrackerAction.INITIALIZE_AND_START -> {
                Logger.log("Tracking Manager: initialize and start ${pushTracker.trackerName()}")
                addTracker(pushTracker)
                startTracker(
                    tracker = pushTracker,
                    trackerName = pushTracker.trackerName()
                )
            }
            TrackerAction.START -> startTracker(
                tracker = pushTracker,
                trackerName = pushTracker.trackerName()
            )
            // pushTracker is never null, so when useBraze is false STOP calls stopTracker on it
            // even if it was never added.
            TrackerAction.STOP -> stopTracker(
                tracker = pushTracker,
                trackerName = pushTracker.trackerName()
            )
            else -> Unit
        }
    }

    /**
     * Starting a tracker means calling its release method after a log line.
     */
    private fun startTracker(
            tracker: SessionTracker,
            trackerName: String
    ) {
        Logger.log("Tracking Manager: start $trackerName")
        tracker.release()
    }

    /**
     * Stopping means calling onAppBackground; nothing here removes the tracker from the base
     * trackers list, so it can be started again.
     */
    private fun stopTracker(
            tracker: SessionTracker,
            trackerName: String
    ) {
        Logger.log("Tracking Manager: stop $trackerName")
        tracker.onAppBackground()
    }

    /**
     * consumeEach suspends for each action and ends only when actionChannel is closed or the scope
     * is cancelled; each action reaches dispatchEvent wrapped in a CmpEvent.
     */
    private fun trackConsentActions() {
        scopeProvider.scope.launch {
            consentManager.actionChannel.consumeEach { consentAction ->
                dispatchEvent(CmpEvent(action = consentAction))
            }
        }
    }

    /**
     * Example: flag on, not built and consented gives INITIALIZE_AND_START; after consent is
     * withdrawn, built and not consented gives STOP; with consent back it gives START. A false
     * flag gives STOP whatever the other two are.
     */
    private fun resolveAction(
            shouldUse: Boolean,
            initialized: Boolean,
            consented: Boolean
    ): TrackerAction {
        return when {
            !shouldUse -> TrackerAction.STOP
            !initialized && !consented -> TrackerAction.STOP
            !initialized && consented -> TrackerAction.INITIALIZE_AND_START
            initialized && !consented -> TrackerAction.STOP
            initialized && consented -> TrackerAction.START
            else -> TrackerAction.STOP
        }
    }

    /**
     * Rerunning setupTrackers lets appsFlyerTracker start or stop as consent changed, while the
     * trackers that pass consented = true just get START again, which calls release on each
     * already-running one.
     */
    override fun onDismissed() {
        Logger.log("Tracking Manager: Consents has been changed -> update trackers")
        setupTrackers()
    }
}
