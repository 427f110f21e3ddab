/*
 * Runs the app's start-up sequence, then hands off to the main screen, a force-update screen or a
 * link target. onCreate sets the start source, and startRegistrationFlow checks once for a forced
 * update while online. It then registers the device, may exchange an SSO ticket for a session, and
 * picks a destination from the intent's data URI or a Link extra. Screens opened through
 * launchIntentWhenReady wait on a single-shot resultSubject, which onResume and the consent
 * callbacks complete. Offline or failed starts end in a dialog whose retry button re-enters
 * startRegistrationFlow.
 */
package app.splash

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.consent2.ConsentService
import apiinfo.ApiInfoRepository
import repository.ContentRepository
import app.content2.Subscribable
import logging.CrashlyticsLogger
import app.util3.extractBildId
import app.util3.getQueryParameterIgnoreCase
import app.dialog.ContentDialog
import app.di3.LinkTypes
import app.dispatch.DispatcherProvider
import app.epaper.model.ActivityStart
import app.errorfactory.ErrorFactory
import app.forceupdate.ForceUpdateManager
import app.forceupdate.ForceUpdateModel
import logging.Logger
import app.push.FirebaseTokenRegistrar
import app.region.RegionRepository
import app.session.SessionRepository
import app.session5.createOrRefreshSessionIgnoreErrors
import app.sso.SSOAccountManager
import app.stage.StageRepository
import app.ui3.DisposingActivity
import ticket.Ticket
import app.util2.ConnectivityChecker
import app.util2.Failure
import app.util2.SharedPreferencesWrapper
import app.util2.Success
import de.callemex.MeinKlub.R
import de.callemex.android.app.MainActivity
import de.callemex.android.app.update.ForceUpdateActivity
import de.callemex.android.core.exception.TimberErrorException
import de.callemex.android.core.link.Link
import de.callemex.android.core.link.LinkType
import de.callemex.android.core.tracking.TrackingManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import launch.LaunchSource
import link2.LinkHandler
import push.PushRepository

/**
 * Abstract base that passes itself to the consent service as listener. Subclasses may override
 * showDialog, launchIntentWhenReady, createMainIntent and handleUpdateModel.
 */
abstract class SplashActivity2 : DisposingActivity(), ConsentService.ConsentVendorListener {

    lateinit var pushRepository: PushRepository
    lateinit var ssoAccountManager: SSOAccountManager
    lateinit var whoAmI4Droid: SessionRepository
    lateinit var whoAmIMigrationClient: app.session5.SessionRepository
    /**
     * A blank ticket skips the session exchange in onDeviceRegistered; any other value is sent to
     * the migration client.
     */
    lateinit var ssoTicket: String
    private var deviceRegistered = false
    /**
     * Becomes true once checkForceUpdate delivers a model. After that, a retry from the offline
     * dialog goes straight to registerDevice without checking again.
     */
    private var updateChecked = false
    /**
     * Holds the single current consent overlay, so a new consent UI, onPause or onDismissed can
     * dismiss it.
     */
    private var overlayView: ContentDialog? = null
    /**
     * Assigned first in onCreate; openLinkAndFinish reads it, so it must be set before any link
     * opens.
     */
    private lateinit var appStartSource: LaunchSource
    /**
     * Completes at most once. RxJava ignores later onSuccess calls and replays the stored value to
     * later subscribers, so navigation requested after consent is resolved starts at once.
     */
    private val resultSubject: io.reactivex.subjects.SingleSubject<Boolean> = io.reactivex.subjects.SingleSubject.create()
    var pendingPushIntent: Intent? = null // set only when app opened from push

    @Inject
    lateinit var linkMgr: LinkHandler

    @Inject
    lateinit var updateManager: ForceUpdateManager

    @Inject
    lateinit var netUtils: ConnectivityChecker

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var contentRepository: ContentRepository

    @Inject
    lateinit var regionRepository: RegionRepository

    @Inject
    lateinit var dispatcherProvider: DispatcherProvider

    @Inject
    lateinit var stageRepository: StageRepository

    @Inject
    lateinit var sharedPreferencesWrapper: SharedPreferencesWrapper

    @Inject
    lateinit var gson: com.google.gson.Gson

    @Inject
    lateinit var apiInfoRepository: ApiInfoRepository

    @Inject
    lateinit var consentManager: ConsentService

    @Inject
    lateinit var cmpErrorHandler: ErrorFactory

    @Inject
    lateinit var pushRegistration: FirebaseTokenRegistrar

    @Inject
    lateinit var crashlyticsLogger: CrashlyticsLogger

    /**
     * Offline starts never reach here. An error from the check goes to onStartupFailed.
     */
    private fun subscribeToUpdates() {
        disposables.add(
            updateManager.checkForceUpdate(Build.VERSION.SDK_INT)
                .subscribe(
                    {
                        onUpdateModel(it)
                    },
                    {
                        onStartupFailed(it)
                    }
                )
        )
    }

    /**
     * Rebuilds the link from fetched content: the id is kept, the type is resolved from the
     * content and its subscription attached. Invalid content falls back to a toast and the main
     * screen.
     */
    private fun openLinkIfValid(subscribable: Subscribable, link: Link) {
        if (subscribable.isValid()) {
            openLinkAndFinish(
                Link(
                    link.id,
                    LinkTypes.resolveLinkType(subscribable),
                    subscription = subscribable.getSubscription()
                )
            )
        } else {
            showContentError()
        }
    }

    /**
     * Tapping outside does not dismiss the dialog, and nothing is shown once the activity is
     * finishing.
     */
    open fun showDialog(builder: AlertDialog.Builder) {
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        if (!isFinishing) {
            dialog.show()
        }
    }

    private fun showContentError() {
        Toast.makeText(
            this,
            getString(R.string.could_not_display_content),
            Toast.LENGTH_LONG
        ).show()
        launchIntentWhenReady(createMainIntent())
    }

    /**
     * Retry re-runs startRegistrationFlow and cancelling finishes the activity. Only when
     * allowDirectLogin is true does a second button open EPAPER_LINK; onDeviceRegistered passes
     * true, onStartupFailed passes false.
     */
    private fun showOfflineDialog(
        @StringRes titleRes: Int,
        @StringRes descriptionRes: Int,
        allowDirectLogin: Boolean
    ) {
        val builder = AlertDialog.Builder(this).setTitle(titleRes)
            .setMessage(descriptionRes)
            .setPositiveButton(
                R.string.retry
            ) { _, _ ->
                startRegistrationFlow()
            }.setOnCancelListener {
                finish()
            }
        if (allowDirectLogin) {
            builder.setNegativeButton(getString(R.string.offline_dialog_negative_btn)) { _, _ ->
                openLinkAndFinish(
                    EPAPER_LINK
                )
            }
        }
        showDialog(builder)
    }

    /**
     * The error is reported and navigation is still released, so a consent error does not hold the
     * start.
     */
    override fun onConsentError(message: String) {
        cmpErrorHandler.createError(this, message)
        resultSubject.onSuccess(true)
    }

    /**
     * Only a View without a parent is wrapped, since Android lets a view have one parent; other
     * values are ignored. The previous overlay is dismissed before its replacement is built.
     */
    override fun onConsentUIReady(ui: Any?) {
        val view = ui as? View
        if (view != null && view.parent == null) {
            overlayView?.dismiss()
            overlayView = ContentDialog.Builder(this, view).build()
            if (!isFinishing) {
                overlayView?.show()
            }
        }
    }

    override fun onConsentUIFinished(view: Any?) {}

    /**
     * Navigation waits on resultSubject. The intent starts only when it delivers true. True comes
     * from onResume once consent is given, from onDismissed, or from onConsentError.
     */
    open fun launchIntentWhenReady(intent: Intent) {
        // One subscription is added per call. Each fires once resultSubject completes and is
        // dropped if disposables is cleared first.
        disposables.add(
            resultSubject.hide().subscribe {
                if (it) {
                    startActivity(intent)
                    finish()
                }
            }
        )
    }

    /**
     * Used when the intent has no data URI. A Link under splash_link_key picks the target; without
     * one the main screen opens after consent.
     */
    private fun handleSplashExtra() {
        val appLink = intent.getParcelableExtra<Link>("splash_link_key")
        if (appLink == null) {
            launchIntentWhenReady(createMainIntent())
        } else {
            handleLink(appLink)
        }
    }

    private fun handleLink(link: Link) {
        when {
            link.linkType.hasName() -> openLinkAndFinish(link)     // Link has a link type, no need to fetch fresh data
            else -> lifecycleScope.launch {
                val result = contentRepository.byId(link.id, true)
                if (result is Success) openLinkIfValid(result.value, link)
                if (result is Failure) {
                    showContentError()
                }
            }
        }
    }

    /**
     * True only when this activity is not the task root and was started as MAIN with the LAUNCHER
     * category, that is, the launcher reopened a task that already holds activities. onCreate then
     * finishes, leaving the activities beneath it in front.
     */
    private fun isLauncherTaskRoot(): Boolean =
        if (!isTaskRoot && intent?.action == Intent.ACTION_MAIN &&
            intent?.categories?.contains(Intent.CATEGORY_LAUNCHER) == true
        ) true else false

    /**
     * Default destination, also used after content errors.
     */
    open fun createMainIntent(): Intent = MainActivity.createIntent(this)

    /**
     * Runs via registerDevice. Offline, it shows the dialog with the continue-offline button.
     * Online with a blank ticket, it goes straight to checkUpdate; otherwise it creates or
     * refreshes the session, sends the ticket and refreshes again before checkUpdate.
     */
    private fun onDeviceRegistered() {
        deviceRegistered = true
        lifecycleScope.launch {
            when {
                // The offline dialog here offers continuing offline, which opens EPAPER_LINK.
                !netUtils.isOnline() -> showOfflineDialog(
                    R.string.no_internet_connection,
                    R.string.offline_dialog_continue_offline,
                    true
                )
                ssoTicket.isBlank() -> {
                    checkUpdate()
                    return@launch
                }
                else -> {
                    // SSO ticket workflow
                    whoAmI4Droid.createOrRefreshSession()
                    whoAmIMigrationClient.sendTicket(Ticket(ssoTicket))

                    // dont let sso failure break the app - just ignore errors and continue
                    whoAmI4Droid.createOrRefreshSessionIgnoreErrors()
                    checkUpdate()
                }
            }
        }
    }

    /**
     * Reached when the force-update check errors. The title separates offline from configuration
     * errors. Clearing disposables drops the update subscription and any pending
     * launchIntentWhenReady subscriptions, so no earlier navigation fires behind the dialog.
     */
    private fun onStartupFailed(throwable: Throwable) {
        val exception = TimberErrorException.GeneralErrorBuilder().addCodeOffset30()
            .setLogMessage("App StartUp failed")
            .setThrowable(throwable).build()
        Logger.d(exception)

        val title =
            if (netUtils.isOnline()) R.string.configuration_error_title else R.string.no_internet_connection

        disposables.clear()
        showOfflineDialog(title, R.string.error_during_first_device_registration_message, false)
        deviceRegistered = true
    }

    /**
     * Marks the check done before branching, so a retry skips it. Any state other than SUPPORTED
     * routes to ForceUpdateActivity, still gated by resultSubject.
     */
    private fun onUpdateModel(updateModel: ForceUpdateModel) {
        updateChecked = true
        when (updateModel.supportState) {
            ForceUpdateManager.UpdateSupportState.SUPPORTED -> {
                registerDevice()
            }
            else -> launchIntentWhenReady(ForceUpdateActivity.createIntent(this))
        }
    }

    override fun onDismissed() {
        resultSubject.onSuccess(true)
        overlayView?.dismiss()
    }

    /**
     * The coroutine runs in lifecycleScope, so it is cancelled if the activity is destroyed before
     * it runs.
     */
    fun registerDevice() {
        deviceRegistered = false
        lifecycleScope.launch {
            onDeviceRegistered()
        }
    }

    /**
     * An explicit start_source_key wins; if its string is null or resolves to null, LAUNCHER is
     * used. Without the extra, a data URI means DEEP_LINK, else LAUNCHER. A PUSH start keeps a
     * copy of the intent.
     */
    private fun resolveStartSource() {
        appStartSource = if (intent.hasExtra("start_source_key")) {
            val launchSource = intent.getStringExtra("start_source_key")?.let { LaunchSource.fromName(it) }
                ?: LaunchSource.LAUNCHER
            if (launchSource == LaunchSource.PUSH) (intent.clone() as? Intent)?.let { pendingPushIntent = it }
            launchSource
        } else {
            if (intent?.data == null) LaunchSource.LAUNCHER else LaunchSource.DEEP_LINK
        }
        trackingManager.startSource = appStartSource
    }

    /**
     * The start source is set before anything can open a link, and a launcher relaunch finishes
     * before registration or push work starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        resolveStartSource()
        if (isLauncherTaskRoot()) {
            finish()
            return
        }
        deviceRegistered = false
        startRegistrationFlow()

        pushRegistration.registerToken()
        pushRepository.clearChangedChannels()
    }

    /**
     * The intent property still returns the first intent because setIntent is not called. Only a
     * tracking event is sent; the start flow is not re-run.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        trackingManager.dispatchEvent(ActivityStart(this, intent))
    }

    override fun onPause() {
        super.onPause()

        // The overlay is dismissed on pause. A later onConsentUIReady builds a new one.
        overlayView?.dismiss()
    }

    /**
     * Each resume without consent asks the consent service again; once consent is given,
     * navigation is released.
     */
    override fun onResume() {
        super.onResume()

        if (!consentManager.consentGiven) {
            consentManager.showPrivacyOptions(this, this)
            // and do not wake up resultsubject as long as no consent is given
        } else {
            resultSubject.onSuccess(true)
        }
    }

    /**
     * Does not wait on resultSubject: the link opens and the activity finishes regardless of
     * consent.
     */
    private fun openLinkAndFinish(link: Link) {
        lifecycleScope.launch {
            linkMgr.openLink(link, this@SplashActivity2, appStartSource)
            finish()
        }
    }

    /**
     * Builds a SUPPORTED model locally rather than asking updateManager, so handleUpdateModel
     * always takes the link path from here. Its string fields are not read there.
     */
    private fun checkUpdate() {
        handleUpdateModel(
            ForceUpdateModel(ForceUpdateManager.UpdateSupportState.SUPPORTED, "", "", "")
        )
    }

    /**
     * A data URI becomes a Link: the id comes from extractBildId, the type from the targetType
     * query parameter matched ignoring case, and the full URL is kept.
     */
    open fun handleUpdateModel(updateModel: ForceUpdateModel) {
        when (updateModel.supportState) {
            ForceUpdateManager.UpdateSupportState.SUPPORTED -> {
                if (intent.data == null) {
                    handleSplashExtra()
                } else {
                    val url = intent.data!!.toString()
                    handleLink(
                        Link(
                            id = url.extractBildId(),
                            linkType = LinkType(intent.data.getQueryParameterIgnoreCase("targetType")),
                            url = url
                        )
                    )
                }
            }

            else -> launchIntentWhenReady(ForceUpdateActivity.createIntent(this))
        }
    }

    /**
     * Offline skips the update check and goes to registerDevice, whose offline branch shows the
     * dialog. A completed check is not repeated.
     */
    private fun startRegistrationFlow() {
        if (!netUtils.isOnline()) {
            registerDevice()
        } else if (updateChecked) {
            registerDevice()
        } else {
            subscribeToUpdates()
        }
    }

    companion object {
        /**
         * A link with only its type set, opened by the offline dialog's continue-offline button.
         */
        val EPAPER_LINK = Link(linkType = link2.LinkTypes.pdfZeitungType)
    }
}
