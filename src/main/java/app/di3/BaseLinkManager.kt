/*
 * Turns a Link into an Intent for one of the app's screens, the web view or an outside app, and
 * starts it. startIntent calls getIntent, which asks permissionHandler about links that need a
 * check and swaps in the offer page when access is DENIED; otherwise buildIntent maps the link's
 * lowercased type name to a screen. The intent is then started on a dispatcher from
 * dispatcherProvider. Any exception on the way, including InvalidLinkException for an unknown
 * type, goes to handleLinkError, which logs it, shows a toast and starts the intent from
 * createIntent(context).
 */
package app.di3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast

import app.access.PermissionChecker
import app.access.PermissionState
import logging.CrashlyticsLogger
import app.dispatch.DispatcherProvider
import logging.Logger
import app.session.SessionRepository
import app.util.ConsentUrlBuilder
import app.util3.getQueryParameterIgnoreCase
import app.util3.isValidId
import app.util3.isValidUrl
import launch.LaunchSource
import link2.LinkHandler
import link2.LinkTypes as WlLinkTypes

import de.callemex.MeinKlub.R
import de.callemex.android.app.ContentActivity
import de.callemex.android.app.account.MyAccountActivity
import de.callemex.android.app.epaper.KioskActivity
import de.callemex.android.app.headline.HeadlinesActivity
import de.callemex.android.app.image.ImageActivity
import de.callemex.android.app.license.LicenseActivity
import de.callemex.android.app.link.InvalidLinkException
import de.callemex.android.app.privacyImprint.ImprintActivity
import de.callemex.android.app.privacyImprint.PrivacyActivity
import de.callemex.android.app.settings.SettingsActivity
import de.callemex.android.app.slotmachine.SlotMachineActivity
import de.callemex.android.app.video.BildVideoPlayerActivity
import de.callemex.android.app.web.BildWebViewActivity
import de.callemex.android.auth.AccountWebViewActivity
import de.callemex.android.auth.offerpage.OfferPageActivity
import de.callemex.android.core.exception.TimberErrorException
import de.callemex.android.core.link.Link
import de.callemex.android.core.link.LinkType
import de.callemex.android.core.teaser.video.Video

import kotlinx.coroutines.withContext

import java.util.Locale

abstract class BaseLinkManager(
    private val permissionHandler: PermissionChecker,
    private val webViewParameters: ConsentUrlBuilder,
    private val dispatcherProvider: DispatcherProvider
) : LinkHandler {

    /**
     * lateinit, so reading it before it is assigned throws UninitializedPropertyAccessException
     */
    lateinit var crashlyticsLogger: CrashlyticsLogger

    /**
     * lateinit like crashlyticsLogger, with the same rule about being set before it is read
     */
    lateinit var sessionRepository: SessionRepository

    /**
     * Opens the screen of the link's type; a link that the permission check denies opens the offer page.
     */
    override suspend fun openLink(articleLink: Link, context: Context, appStartSource: LaunchSource) =
        startIntent(articleLink, context, appStartSource)

    /**
     * runCatching covers both the permission check and buildIntent, so a permission failure, an
     * unknown type and an external link nothing can open all end in handleLinkError rather than
     * escaping to the caller
     */
    override suspend fun startIntent(
        link: Link,
        context: Context,
        appStartSource: LaunchSource,
        hostInformation: Video.HostInformation?,
        callback: (() -> Unit)?
    ) {
        runCatching {
            getIntent(link, context, appStartSource, hostInformation)
        }.onSuccess {
            startActivity(it, context)
            // The callback runs after the activity has been started, and on failure only after the
            // toast and fallback screen have been handled
            callback?.invoke()
        }.onFailure { error ->
            handleLinkError(error, context, link)
            callback?.invoke()
        }
    }

    private fun Context.articleIntent(link: Link, appStartSource: LaunchSource) =
        ContentActivity.createIntent(this, link, appStartSource)

    private fun Context.imageIntent(id: Int) =
        ImageActivity.buildIntent(this, id)

    /**
     * Only the id of the incoming link is kept: the new link has an empty url and the stage type,
     * so ContentActivity always receives a stage link
     */
    private fun Context.contentIntent(link: Link) =
        ContentActivity.createIntent(this, createLink(link.id, "", WlLinkTypes.stageType))

    private fun createLink(id: Int, url: String, linkType: LinkType) =
        Link(id, linkType, url)

    private fun Context.slotMachineIntent() =
        SlotMachineActivity.createIntent(this)

    private fun Context.feedIntent() =
        createIntent(this)

    private fun Context.loginIntent() =
        AccountWebViewActivity.createIntent(this, AccountWebViewActivity.Page.LOGIN)

    private fun Context.registrationIntent() =
        AccountWebViewActivity.createIntent(this, AccountWebViewActivity.Page.REGISTRATION)

    private fun Context.myAccountIntent() =
        MyAccountActivity.createIntent(this)

    /**
     * Reached from buildIntent for both offer page types, and from getIntent for any link whose
     * permission check returns DENIED, whatever its type
     */
    private fun Context.offerPageIntent(url: Link, appStartSource: LaunchSource): Intent {
        // Offer page links are passed on without their link type
        val newLink = if (url.linkType == WlLinkTypes.offerPageType) {
            // The named arguments leave the link type to the constructor's default, while id, url
            // and subscription are copied over
            Link(url.id, url = url.url, subscription = url.subscription)
        } else {
            url
        }
        return OfferPageActivity.createIntent(this, newLink, appStartSource)
    }

    private fun Context.homeIntent() =
        createIntent(this)

    private fun Context.preferencesIntent() =
        SettingsActivity.createIntent(this)


    /**
     * Push links arrive here with the extra true argument, while settings links use
     * preferencesIntent, which has no second argument
     */
    private fun Context.settingsIntent() =
        SettingsActivity.createIntent(this, true)


    private fun Context.videoPlayerIntent(link: Link, appStartSource: LaunchSource, hostInformation: Video.HostInformation?) =
        BildVideoPlayerActivity.createIntent(this, link, appStartSource, hostInformation)


    private fun Context.privacyIntent() =
        PrivacyActivity.createIntent(this)

    private fun Context.licenseIntent() =
        LicenseActivity.createIntent(this)

    /**
     * The check is a plain substring match, so the text may appear anywhere in the url, the query
     * included, for the parameters to be added
     */
    private fun openInWebView(originalUrl: String, appStartSource: LaunchSource, context: Context): Intent {
        // Sport app pages get the web view parameters added to their url
        val finalUrl =
            if (originalUrl.contains("m.sport.news.example/app")) {
                webViewParameters.buildConsentUrl(originalUrl)
            } else {
                originalUrl
            }
        return BildWebViewActivity.createIntent(context, appStartSource, finalUrl)
    }

    private fun Context.kioskIntentFromSource(appStartSource: LaunchSource) =
        KioskActivity.createIntent(this, appStartSource)

    private fun Context.kioskIntent(appStartSource: LaunchSource) =
        KioskActivity.createIntent(this, appStartSource)

    /**
     * The raw error is logged first, then a second error that records the link's type, url, id and
     * subscription, so the log shows which link failed
     */
    private suspend fun handleLinkError(error: Throwable, context: Context, link: Link) {
        Logger.d(error)

        val timberError = TimberErrorException.PaymentErrorBuilder()
            .addCodeOffset60()
            .setLogMessage("Could not handle this link: Type: '${link.linkType.lowerCaseName}', Url '${link.url}'," +
                "Id: '${link.id}', subscription: [id:'${link.subscription.id()}', name:'${link.subscription.name()}]'")
            .build()

        Logger.d(timberError)
        // The toast and the fallback activity are run on the main dispatcher, since a Toast needs
        // a thread with a Looper
        withContext(dispatcherProvider.main) {
            Toast.makeText(context, context.getString(R.string.could_not_display_content), Toast.LENGTH_LONG).show()
            context.startActivity(createIntent(context))
        }
    }

    private fun Context.imprintIntent() =
        ImprintActivity.createIntent(this)

    private fun Context.headlinesIntent() =
        HeadlinesActivity.createIntent(this)

    companion object {
        // Link types that never need a permission check for articles
        private val navigableTypes: List<LinkType> = listOf(
            LinkTypes.imprint,
            LinkTypes.privacy,
            LinkTypes.link,
            LinkTypes.linkIntern,
            LinkTypes.btoLink,
            LinkTypes.meinKonto,
            LinkTypes.home,
            WlLinkTypes.loginType,
            WlLinkTypes.offerPageType,
            LinkTypes.feedback,
            LinkTypes.slotMachine
        )

        // Link types that always need a permission check
        private val externalTypes: List<LinkType> = listOf(
            WlLinkTypes.pdfZeitungType,
            LinkTypes.footballEpaper,
            LinkTypes.sportEpaper
        )
    }

    /**
     * Links that need no check go straight to buildIntent; only the rest pay for the suspending
     * permission call
     */
    private suspend fun getIntent(link: Link, context: Context, appStartSource: LaunchSource, hostInformation: Video.HostInformation?) =
        when {
            !requiresPermission(link) -> buildIntent(link, context, appStartSource, hostInformation)
            else -> {
                // Any result other than DENIED builds the normal intent for the link
                val permission = permissionHandler.checkLink(link)
                if (permission == PermissionState.DENIED) context.offerPageIntent(link, appStartSource)
                else buildIntent(link, context, appStartSource, hostInformation)
            }
        }

    /**
     * Examples: a valid id with the article type needs a check; a valid id with imprint does not,
     * being in navigableTypes; a pdf newspaper link needs one even with an invalid id, being in
     * externalTypes; an invalid id with the article type needs none
     */
    private fun requiresPermission(link: Link) =
        (link.id.isValidId() && !isInternalType(link.linkType)) || isExternalType(link.linkType)

    private fun isInternalType(linkType: LinkType) = linkType in navigableTypes
    private fun isExternalType(linkType: LinkType) = linkType in externalTypes

    private fun buildIntent(link: Link, context: Context, appStartSource: LaunchSource, hostInformation: Video.HostInformation?): Intent {
        // A url that fails isValidUrl becomes Uri.EMPTY, so the web view and external link
        // branches then work with an empty uri
        val uri = if (link.url.isValidUrl()) link.uri else Uri.EMPTY
        val linkTypeCandidate = resolveTargetType(link.linkType.lowerCaseName, uri)

        // Matching is done on lowercased type names, not on LinkType objects, so two types with
        // the same name take the same branch
        return when (linkTypeCandidate) {
            LinkTypes.home.lowerCaseName -> createIntent(context)
            WlLinkTypes.loginType.lowerCaseName -> context.loginIntent()
            LinkTypes.registration.lowerCaseName -> context.registrationIntent()
            WlLinkTypes.offerPageConversionArticleType.lowerCaseName,
            WlLinkTypes.offerPageType.lowerCaseName -> context.offerPageIntent(link, appStartSource)
            // Feedback links start the same intent as home links
            LinkTypes.feedback.lowerCaseName -> createIntent(context)
            LinkTypes.meinKonto.lowerCaseName -> context.myAccountIntent()
            LinkTypes.push.lowerCaseName -> context.settingsIntent()
            LinkTypes.settings.lowerCaseName -> context.preferencesIntent()
            WlLinkTypes.pdfZeitungType.lowerCaseName -> context.kioskIntent(appStartSource)
            // kioskLaunchIntent calls kioskIntent, and kioskIntentFromSource makes the same
            // KioskActivity call, so all three epaper types build the same intent
            LinkTypes.footballEpaper.lowerCaseName -> context.kioskLaunchIntent(appStartSource)
            LinkTypes.sportEpaper.lowerCaseName -> context.kioskIntentFromSource(appStartSource)
            LinkTypes.personalization.lowerCaseName -> context.feedIntent()
            LinkTypes.personalizationAdd.lowerCaseName -> context.homeIntent()
            WlLinkTypes.articleType.lowerCaseName -> context.articleIntent(link, appStartSource)
            WlLinkTypes.imageGalleryType.lowerCaseName -> context.imageIntent(link.id)
            WlLinkTypes.imageType.lowerCaseName -> context.imageIntent(link.id)
            WlLinkTypes.stageType.lowerCaseName -> context.contentIntent(link)
            WlLinkTypes.videoType.lowerCaseName -> context.videoPlayerIntent(link, appStartSource, hostInformation)
            // Internal and bto links both open in the app's web view, with the consent parameters
            // added only for sport app pages
            LinkTypes.linkIntern.lowerCaseName -> openInWebView(uri.toString(), appStartSource, context)
            LinkTypes.btoLink.lowerCaseName -> openInWebView(uri.toString(), appStartSource, context)
            // Plain links leave the app through an ACTION_VIEW intent
            LinkTypes.link.lowerCaseName -> externalLinkIntent(uri, context)
            LinkTypes.licences.lowerCaseName -> context.licenseIntent()
            LinkTypes.privacy.lowerCaseName -> context.privacyIntent()
            LinkTypes.imprint.lowerCaseName -> context.imprintIntent()
            LinkTypes.headlines.lowerCaseName -> context.headlinesIntent()
            LinkTypes.slotMachine.lowerCaseName -> context.slotMachineIntent()
            else -> throw InvalidLinkException("Could not handle link: '$link'")
        }
    }

    private fun Context.kioskLaunchIntent(appStartSource: LaunchSource) = kioskIntent(appStartSource)

    // The link type wins over the "targetType" query parameter of the url
    private fun resolveTargetType(targetType: String?, uri: Uri): String =
        targetType?.lowercase(Locale.getDefault())
            ?: uri.getQueryParameterIgnoreCase("targetType").lowercase(Locale.getDefault())

    /**
     * The package manager is asked for activities matching the default category; with none, the
     * exception sends the link down the error path instead of starting an intent that no activity
     * could handle
     */
    private fun externalLinkIntent(uri: Uri, context: Context): Intent {
        val browserIntent = Intent(Intent.ACTION_VIEW).setData(uri)
        val activities =
            context.packageManager.queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY)
        if (activities.isEmpty()) throw InvalidLinkException("invalid External Link: $uri")
        return browserIntent
    }

    // Contexts that are not activities need a new task to start an activity
    private suspend fun startActivity(linkIntent: Intent, context: Context) {
        // Both branches start the activity on dispatcherProvider.io; for non-activity contexts
        // apply adds the new task flag to the same Intent that buildIntent returned
        when (context) {
            is Activity -> withContext(dispatcherProvider.io) { context.startActivity(linkIntent) }
            else -> withContext(dispatcherProvider.io) {
                context.startActivity(linkIntent.apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
            }
        }
    }
}
