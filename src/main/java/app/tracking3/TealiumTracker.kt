/*
 * Forwards app events to tealiumDelegation as tracking calls, each built from one of the data
 * layer classes. release sets the running flag, initializes the delegation on first use and
 * rebuilds the comma-separated list of consented vendor keys; onAppBackground clears the flag.
 * While not running, setListener drops events. Otherwise it fetches the user in a coroutine on
 * scopeProvider's scope and dispatches the event by type to a private track method. Page views
 * first check article access and load the start page configuration and push channels, then build a
 * PageDataLayer.
 */
package app.tracking3

import android.annotation.SuppressLint
import android.app.Activity
import app.access.PermissionChecker
import app.access.PermissionState
import app.consent2.ConsentService
import app.consent2.Vendor
import app.content2.Article
import app.dispatch.ScopeProvider
import app.epaper.model.ContentStart
import app.epaper.model.EPaperPageEvent
import app.epaper.model.EPaperStart
import app.epaper.model.StartTarget
import app.pushchannel.PushChannel
import app.region.RegionRepository
import app.stage.StageRepository
import app.tracking.UserTracker
import app.tracking.events.AssignPurchasesTrackEvent
import app.tracking.events.CommitPurchasesTrackEvent
import app.tracking.events.PurchaseDetailEvent
import app.tracking3.TealiumTracker.TrackingVendor.ADOBE_ANALYTICS
import app.tracking3.TealiumTracker.TrackingVendor.PIANO_ALT
import app.tracking3.TealiumTracker.TrackingVendor.PIANO_NEW
import app.tracking3.TealiumTracker.TrackingVendor.PIANO_OLD
import app.tracking3.TealiumTracker.TrackingVendor.TEALIUM_AUDIENCE_STREAM
import tealium.TealiumDelegation
import app.util2.ResultWrapper
import app.util2.SharedPreferencesWrapper
import app.util2.Success
import app.util2.await2
import app.auth.FormState
import kotlinx.coroutines.launch
import launch.LaunchSource
import app.events.ActionEvent
import app.events.CmpEvent
import app.events.ContentEvent
import app.events.DataEvent
import app.events.ExpireEvent
import app.events.TrackingEvent
import tracking.TrackingEvent2
import app.events.VideoEvent
import push.PushRepository
import de.callemex.android.core.exception.TimberErrorException
import torbetix.StageConfiguration
import app.solmelor.SolmeLorRepository
import logging.Logger

class TealiumTracker(
  getUser: suspend () -> ResultWrapper<FormState>,
  private val permissionHandler: PermissionChecker,
  private val consentManager: ConsentService,
  private val dataPersister: SharedPreferencesWrapper,
  private val homeId: Int,
  private val myRegionRepository: RegionRepository,
  private val solmeLorRepository: SolmeLorRepository,
  private val personalisationRepository: StageRepository,
  private val scopeProvider: ScopeProvider,
  private val pushRepository: PushRepository,
  private val tealiumDelegation: TealiumDelegation
) : UserTracker(getUser) {
  
  /**
   * A failure is logged as an error that wraps the throwable together with a fixed message.
   */
  override val errorHandler: (Throwable) -> Unit = {
    Logger.error(
        TimberErrorException.ServerErrorBuilder()
            .addCodeOffset31()
            .setThrowable(it)
            .setLogMessage("Error during TealiumTracking")
            .build()
    )
  }
  
  /**
   * This flag gates setListener. release sets it to true and onAppBackground sets it to false.
   */
  private var running = false
  /**
   * Ensures tealiumDelegation.initialize runs only once, however often release is called.
   */
  private var initialized = false
  /**
   * Stays empty until the first release, then is passed unchanged to every data layer until the
   * next release.
   */
  private var consentKeys = ""
  
  /**
   * The id is read from preferences on every event, so an id stored later is picked up at once;
   * the result is an empty string when none is stored.
   */
  private fun getAppsFlyerId() = dataPersister.getString("tracking.appsflyerId", "")
  
  /**
   * Checks vendors in this fixed order, which differs from the enum order, and joins the allowed
   * keys with ", ". If only TEALIUM_AUDIENCE_STREAM and PIANO_NEW are allowed, the result is their
   * two keys in that order; if none are allowed, it is an empty string.
   */
  private fun buildConsentKeys(): String {
    val consentKeys = mutableListOf<String>()
    
    if (consentManager.isVendorAllowed(TEALIUM_AUDIENCE_STREAM)) consentKeys.add(
        TEALIUM_AUDIENCE_STREAM.key
    )
    if (consentManager.isVendorAllowed(ADOBE_ANALYTICS)) consentKeys.add(ADOBE_ANALYTICS.key)
    if (consentManager.isVendorAllowed(PIANO_NEW)) consentKeys.add(PIANO_NEW.key)
    if (consentManager.isVendorAllowed(PIANO_ALT)) consentKeys.add(PIANO_ALT.key)
    if (consentManager.isVendorAllowed(PIANO_OLD)) consentKeys.add(PIANO_OLD.key)
    
    return consentKeys.joinToString(", ")
  }
  
  override fun release() {
    Logger.info("Start Tealium Tracker")
    setRunning(true)
    if (!initialized) initializeDelegation()
    // Consent is read again on each release, so consent changes affect only the events tracked
    // after the next release.
    consentKeys = buildConsentKeys()
  }
  
  /**
   * Coming to the foreground does not resume tracking; only release sets running back to true.
   */
  override fun onAppForeground() {
  }
  
  override fun onAppBackground() {
    Logger.info("Stop Tealium Tracker")
    setRunning(false)
  }
  
  override fun onActivityStart(activity: Activity) {
  }
  
  override fun onActivityStop(activity: Activity) {
  }
  
  override fun setParams(data: Map<String, String>) {
  }
  
  private fun initializeDelegation() {
    tealiumDelegation.initialize()
    initialized = true
  }
  
  fun setRunning(running: Boolean) {
    this.running = running
  }
  
  override fun isRunning(): Boolean {
    return running
  }
  
  private fun trackResponseCommit(
    event: CommitPurchasesTrackEvent,
    user: FormState
  ) {
    val data = ResponseCommitDataLayer(event, user, consentKeys, getAppsFlyerId())
    tealiumDelegation.trackEvent("response_commit_event", data)
  }
  
  private fun trackResponseAssign(
    event: AssignPurchasesTrackEvent,
    user: FormState
  ) {
    val data = ResponseAssignEvent(event, user, consentKeys, getAppsFlyerId())
    tealiumDelegation.trackEvent("response_assign", data)
  }
  
  private fun trackCheckout(
    event: PurchaseDetailEvent,
    user: FormState
  ) {
    val checkoutDataLayer = CheckoutDataLayer(event, user, consentKeys, getAppsFlyerId())
    tealiumDelegation.trackEvent("checkout", checkoutDataLayer)
  }
  
  private fun trackLinkClick(event: ContentEvent, user: FormState) {
    val data = ContentEventDataLayer(event, user, consentKeys, getAppsFlyerId())
    tealiumDelegation.trackEvent("link", data)
  }
  
  @SuppressLint("CheckResult")
  suspend fun trackViewContentAsync(event: ContentStart, user: FormState) {
    // Only GRANTED counts as access; every other permission state reports the page as not
    // accessible.
    val hasArticleAccess = permissionHandler.checkLink(event.link)
    val hasAccess = hasArticleAccess == PermissionState.GRANTED
    trackViewContent(
        event.content,
        user,
        event.appStartSource,
        hasAccess,
        event.recommendationWidgetId
    )
  }
  
  suspend fun trackViewContent(
    content: Article,
    user: FormState,
    appStartSource: LaunchSource,
    hasAccess: Boolean,
    recommendationWidgetId: String?
  ) {
    // These values are the fallbacks kept when the matching request does not succeed.
    var stageConfiguration = StageConfiguration(emptyList())
    var channels: List<PushChannel> = emptyList()
    
    // Region and club names are read once, before the requests start.
    val currentRegion = myRegionRepository.selectedName
    val selectedTeamName = solmeLorRepository.selectedTeam?.name
    
    // Keeps the fallback values unless the respective request succeeds
    await2(
        {
          val result = personalisationRepository.fetchStage(homeId)
          // A Success holding a null value also keeps the empty configuration.
          if (result is Success) result.value?.let { stageConfiguration = it }
          result
        },
        {
          val result = pushRepository.fetchChannels()
          if (result is Success) channels = result.value
          result
        }
    )
    
    // The team name fills the club slot and the region name the region slot, matching
    // PageDataLayer's parameter order.
    val pageData = PageDataLayer(
        content,
        stageConfiguration,
        selectedTeamName,
        currentRegion,
        hasAccess,
        user,
        consentKeys,
        channels,
        getAppsFlyerId(),
        appStartSource,
        recommendationWidgetId
    )
    // The view is reported under the content's section, or under an empty name when there is none.
    tealiumDelegation.trackView(content.getSection().orEmpty(), pageData)
  }
  
  /**
   * An ePaper start is tracked as an ordinary content view of the content start it carries.
   */
  suspend fun trackEventAsync(event: EPaperStart, user: FormState) {
    trackViewContentAsync(event.content, user)
  }
  
  private fun trackEpaper(event: EPaperPageEvent, user: FormState) {
    val data = EPaperArticleDataLayer(event, user, consentKeys, getAppsFlyerId())
    tealiumDelegation.trackEvent("epaper", data)
  }
  
  /**
   * The fully qualified type keeps this TrackingEvent apart from the imported
   * app.events.TrackingEvent, which trackTrackedItem handles.
   */
  private fun trackAccount(event: app.tracking.events.TrackingEvent, user: FormState) {
    val data = AccountEvent(event, user, consentKeys, getAppsFlyerId())
    tealiumDelegation.trackEventType("account", event.name, data)
  }
  
  private fun trackAction(event: ExpireEvent, user: FormState) {
    val trackExp = EPaperExpireDataLayer(event, user, consentKeys, getAppsFlyerId())
    // The event type comes from the event itself rather than from a constant.
    tealiumDelegation.trackEventType(event.eventType, event.name, trackExp)
  }
  
  private fun trackTrackedContent(event: TrackingEvent2, user: FormState) {
    val trackTouch = TouchEventDataLayer(event, user, consentKeys, getAppsFlyerId())
    tealiumDelegation.trackEventType(event.eventType, event.name, trackTouch)
  }
  
  private fun trackTrackedItem(event: TrackingEvent, user: FormState) {
    val trackEPaperUpdate = EPaperUpdateEvent(event, user, consentKeys, getAppsFlyerId())
    tealiumDelegation.trackEventType(event.eventType, event.name, trackEPaperUpdate)
  }
  
  private fun trackNamedEvent(event: DataEvent, user: FormState) {
    val data = EventDataLayer(event, user, consentKeys, getAppsFlyerId())
    // Data events are sent under their own name instead of a fixed event type.
    tealiumDelegation.trackEvent(event.name, data)
  }
  
  private fun trackNamedStatus(event: ActionEvent, user: FormState) {
    val data = SimpleEventDataLayer(event, user, consentKeys, getAppsFlyerId())
    tealiumDelegation.trackEvent(event.name, data)
  }
  
  private fun trackCmpInteraction(event: CmpEvent, user: FormState) {
    val data = CmpInteractionEvent(event, user, consentKeys, getAppsFlyerId())
    tealiumDelegation.trackEvent("cmp_interactions", data)
  }
  
  private fun trackVideo(event: VideoEvent, user: FormState) {
    val videoTracking = VideoEventTracking(event, user, consentKeys, getAppsFlyerId())
    // Video events pass the video id as the second argument where other typed events pass their
    // name.
    tealiumDelegation.trackEventType("video", event.videoId, videoTracking)
  }
  
  override fun setListener(event: StartTarget) {
    // Events that arrive while not running are dropped, not queued.
    if (!isRunning()) return
  
    scopeProvider.scope.launch {
      // All tracking happens inside the callback given to getUser, so every data layer receives
      // the user that this call returns.
      getUser { user ->
        if (event is PurchaseDetailEvent) {
          trackCheckout(event, user)
        } else if (event is CommitPurchasesTrackEvent) {
          trackResponseCommit(event, user)
        } else if (event is ContentStart) {
          // Content views call suspend functions, so they run in their own child coroutine
          // launched from the enclosing one.
          launch {
            trackViewContentAsync(
                event,
                user
            )
          }
        } else if (event is EPaperPageEvent) {
          trackEpaper(event, user)
        } else if (event is EPaperStart) {
          launch {
            trackEventAsync(
                event,
                user
            )
          }
        } else if (event is TrackingEvent) {
          trackTrackedItem(event, user)
        } else if (event is ExpireEvent) {
          trackAction(event, user)
        } else if (event is VideoEvent) {
          trackVideo(event, user)
        } else if (event is TrackingEvent2) {
          trackTrackedContent(event, user)
        } else if (event is app.tracking.events.TrackingEvent) {
          trackAccount(event, user)
        } else if (event is ContentEvent) {
          trackLinkClick(event, user)
        } else if (event is CmpEvent) {
          trackCmpInteraction(event, user)
        } else if (event is AssignPurchasesTrackEvent) {
          trackResponseAssign(event, user)
        } else if (event is ActionEvent) {
          trackNamedStatus(event, user)
        } else if (event is DataEvent) {
          trackNamedEvent(event, user)
        }
      }
    }
  }
  
  /**
   * Consent vendors that buildConsentKeys checks; each constant supplies the key that Vendor
   * declares.
   */
  enum class TrackingVendor(override val key: String) : Vendor {
    TEALIUM_AUDIENCE_STREAM("5ef5f18f50fefa143f611d21"),
    ADOBE_ANALYTICS("5ed7a9a9e0e22001da9d52ad"),
    PIANO_OLD("5ea797944e5aa15059ff5a28"),
    PIANO_NEW("5eec8924b8e05c699567f398"),
    PIANO_ALT("5f7701fb3d44b8023188fba6")
  }
  
  companion object
}
