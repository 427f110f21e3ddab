/*
 * Supplies ad unit strings, VAST request URLs and the device advertising identifier for the
 * AdvertisingService contract. requestVastTag is the main path. It returns early when ads are off.
 * Otherwise it gathers AppNexus string resources, an inventory code built from the video's ad
 * level, the advertising info carried in the parameters, consent state and a user lookup, and
 * passes them in a fixed order to AdUrlBuilder. The two advertising-info methods query Play
 * Services on the IO dispatcher and wrap the result with the shared preferences wrapper. Test mode
 * is set at construction: it adds a test parameter to VAST URLs and lets getAdLevel read a stored
 * override.
 */
package app.ads

import advertising.AdFormat
import advertising.AdvertisingIdentifier
import advertising.AdvertisingInfo
import advertising.AdvertisingService
import advertising.VastRequestParameters
import advertising.VastRequestParametersOld
import ads.AdUrlBuilder
import android.annotation.SuppressLint
import android.app.Application
import app.auth.FormState
import app.consent2.ConsentService
import app.consent2.MediaVendor
import app.dispatch.DispatcherProvider
import app.util2.ResultWrapper
import app.util2.SharedPreferencesWrapper
import app.util2.Success
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import de.callemex.MeinKlub.R
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * Built by AdModule.provideAdFactory. Every dependency is a val, so test mode and the member and
 * publisher ids stay fixed for the lifetime of an instance.
 */
@SuppressLint("DefaultLocale")
class AdFactoryImpl(
    private val application: Application,
    private val dataPersister: SharedPreferencesWrapper,
    private val appIdentifier: String,
    private val showTestAd: Boolean,
    private val appNexusMemberId: Int,
    private val publisherId: Int,
    private val consentManager: ConsentService,
    private val dispatcherProvider: DispatcherProvider,
    private val getUserUseCase: suspend () -> ResultWrapper<FormState>
) : AdvertisingService {

    /**
     * Read once from the application and passed to AdUrlBuilder with every VAST request.
     */
    private val packageName = application.packageName

    companion object {
        /**
         * This class uses only the name of the first constant, as the default in getAdLevel, so
         * reordering the constants changes that default.
         */
        enum class AdProvider {
            OFF,
            BUNDESLIGAAPP,
            AMAZON,
            GOOGLE,
            APPNEXUS
        }
    }

    /**
     * Only the first slash becomes a dot: appIdentifier "app", adLevel "home/news/index" and
     * format "banner" give "app-home.news/index-banner".
     */
    override fun getAdUrl(adLevel: String, format: String): String {
        val adUnit = adLevel.replaceFirst("/".toRegex(), ".")
        return "$appIdentifier-$adUnit-$format"
    }

    override suspend fun requestVastTag(params: VastRequestParametersOld, format: AdFormat): String {
        // When ads are disabled an empty string is returned before any resource, consent or user
        // lookup is made.
        if (!params.isAdEnabled) {
            return ""
        }

        val resources = application.resources

        val siteName = resources.getString(R.string.appnexus_vast_site_name)
        val siteId = resources.getString(R.string.appnexus_vast_site_id)

        // Unlike getAdUrl, this replaces every slash, so "home/news/index" becomes
        // "home.news.index".
        val customAdUnit = params.video.adLevelText.replace("/", ".")
        val customPt2 = resources.getString(R.string.appnexus_vast_pt2)
        val customPt3 = resources.getString(R.string.appnexus_vast_pt3)

        // Custom video ad
        val inventoryCode = "$siteName-${customAdUnit}_video-" + if (AdFormat.PRE_ROLL == format) "pre" else "post"
        val videoId = params.video.id()
        val keywords = params.video.keywordsText

        val advertisingInfo = params.advertisingInfoOld
        val advertisingId = advertisingInfo.id
        val consentId = consentManager.consentId
        val allowMediaImpact = consentManager.isVendorAllowed(MediaVendor.MEDIA_IMPACT)

        // Stays null unless the info in the parameters is a GoogleAdvertisingIdHolder, so other
        // info types pass no opt-out value.
        val isLimitAdvertisingId: Boolean? = ((advertisingInfo as? GoogleAdvertisingIdHolder)?.isOptOut())

        val testParam: String? = if (showTestAd) "publisherapp" else null
        var hasPlusSubscription = false
        // A failed user lookup leaves hasPlusSubscription false; it does not stop the request.
        val userResult = getUserUseCase()
        if (userResult is Success) {
            // The subscription flag is taken from the isEmailValid result of the returned user
            // form state.
            hasPlusSubscription = userResult.value.isEmailValid()
        }

        // The arguments are positional, so their order must match AdUrlBuilder.create exactly. The
        // two empty strings are passed unchanged on every call.
        val vastUrl = AdUrlBuilder.create(
            params.isAdEnabled,
            appNexusMemberId,
            publisherId,
            inventoryCode,
            "",
            "",
            videoId.toString(),
            keywords,
            packageName,
            advertisingId,
            consentId,
            allowMediaImpact,
            siteId,
            customAdUnit,
            customPt2,
            customPt3,
            isLimitAdvertisingId,
            hasPlusSubscription,
            testParam
        )
        Logger.log("vastUrl: %s", vastUrl)

        return vastUrl
    }

    /**
     * In test mode this reads a stored override and falls back to the first AdProvider name,
     * "OFF". Outside test mode the level is always an empty string.
     */
    override fun getAdLevel(): String {
        return if (showTestAd)
            dataPersister.getString("key.adBanner.testValue", AdProvider.values().first().name)
        else
            ""
    }

    override suspend fun requestVastTagWithParams(
        params: VastRequestParameters,
        format: AdFormat
    ):
            String {
        return "https://ib.adnxs.com/ptv?member=YOUR_MEMBER_ID&publisher=YOUR_PUBLISHER_ID&inv_code=publisher.example-app_android_phone-video_video-pre" +
                "&vwidth=&vheight=&vplaybackmethod=3&kw_vidContentId=50277754&kw_misc=Virale Videos,Zoo,Flusspferd,Lebensmittel,viral,Tierbabys" +
                "&appid=com.example.publisher.android&aaid=00000000-0000-0000-0000-000000000000&size=1x1&pt0=68807&pt1=video&pt2=app.publisher.example" +
                "&pt3=app.publisher&LimitAdTrackingEnabled=false&test=1&kw_test=nativeapp&kw_aboLevel=1&gdpr=1&" +
                "gdpr_consent=CPiiZAAPiiZAAFZABCDECqCgAP_" +
                "AAEgAAAYgIcpZ_T7VbWFCef59aPsgOYxXVMCWAuQCCASAA2ABgAKQcDwCkmAaNESgBgACAQAAoRJBIAIEDAEECUAAYAAEAAGgAAAEhAAIIABAgBEAAAIYAAoCAAAAAACIgAAREAAAmRgYA8bmGEAAxAAQYAAQgAAAAAAAAgMAAAAAAAIAAAAAAAgAAAAAAAIIcoBmSLVTUFA6ehJKAAACIAQVAAQACAACACAAiAAgAAQYAwAAEAaAECAAAAAAAAAgBABAAAAAAAEAEAAIAAEAACgAAAAAAAAAABAgBEAAAAQAAgCAIAAAAAAAAAAAAAAgBAQAAJCGAAAAAAQAAAEgAABAAAAAAEAAAAAAAAAAAAAAAAAAAAAAAAICIyAKAEMAJgBHAF5gM8GAAgCxAHVEQBwBDAD8AOqAkQBOwCkQGTiAAIAJAoB8AAIACgARQAnACgAFQALAAdgA9ACEAEcAKQAVwBogDVAHGAQiAkwCTgE0AJ2AX4A9AB-wD-gJLAS0Av4BjIDHAGnANrAdUGgFABcAEMAPwAgoB1QEiAJ2AUiAycBngYAEAdQBTYqAMAEMAJgAXACOALzAZ4KABAEFAOqOgaAALAAqABkADgAIAAZAA0AB4AD6AIYAigBMACeAFWALgAugBiADeAHMAPwAhgBEACWAEwAKMAUoAsQBbgDDAGiAPaAfgB-gEWgI4AjoBKQCxAFzALqAYoA3ABxADqAHoAReAkQBOwChwF5gL6AYMAycBlgDVQIcjgC0ADgAPAAuACQAHIAPwAoADNAILAQcBCACIgF6AMCAZkA14B0gDqgJWAU2ArsBkIDJgG0EICgACwAMgBDACYAFUALgAYgA3gClAFiARwAlIBcwDFAHUAPQAkQBk4DPAGqkAAoAzQCCgFiAMyAdUlAaAAWABkADgAPAAiABMACqAFwAMQAhgBEACjAFKALcAfgBHAC6gGKANwAdQBF4CRAF5gMnAZYAzwkAIAAuADkAZoBBwDMgGvAOqAlYpAoAAWABUADIAHAAQAAyABoADyAIYAigBMACeAFIAKoAYgA5gB-AEMAIgAUYApQBYgC3AGjAPwA_QCLQEcAR0AlIBcwDFAG4APQAi8BIgCdgFDgLzAX0AycBlgDPCgBAAC4AJAAcgA_ADaAM0Ag4BJwCxAF1ANeAdUBTYCuwGTAOCAAAA.YAAAAAAAAAAA&kw_gdpr_applies=0"
    }

    /**
     * The Play Services call blocks, so it runs on the IO dispatcher. Only
     * GooglePlayServicesNotAvailableException is caught, and any other failure reaches the caller.
     * Missing info or a null id yields a holder with a null id and limit-tracking set to false.
     */
    override suspend fun getAdvertisingInfo(): AdvertisingIdentifier {
        return withContext(dispatcherProvider.io) {
            val advertisingIdClientInfo: AdvertisingIdClient.Info? = try {
                AdvertisingIdClient.getAdvertisingIdInfo(application)
            } catch (e: GooglePlayServicesNotAvailableException) {
                null
            }

            val id: String? = advertisingIdClientInfo?.id

            if (advertisingIdClientInfo == null || id == null) {
                GoogleAdvertisingIdHolder(null, false, dataPersister)
            } else {
                GoogleAdvertisingIdHolder(id, advertisingIdClientInfo.isLimitAdTrackingEnabled, dataPersister)
            }
        }
    }

    /**
     * Same lookup as getAdvertisingInfo, but it returns a GoogleAdvertisingId and checks only the
     * id for null. The !! below holds because a non-null id can only come from non-null info.
     */
    override suspend fun getAdvertisingInfoOld(): AdvertisingInfo {
        return withContext(dispatcherProvider.io) {
            val advertisingIdClientInfo: AdvertisingIdClient.Info? = try {
                AdvertisingIdClient.getAdvertisingIdInfo(application)
            } catch (e: GooglePlayServicesNotAvailableException) {
                null
            }

            val id: String? = advertisingIdClientInfo?.id

            if (id == null) {
                GoogleAdvertisingId(null, false, dataPersister)
            } else {
                GoogleAdvertisingId(id, advertisingIdClientInfo!!.isLimitAdTrackingEnabled, dataPersister)
            }
        }
    }

}
