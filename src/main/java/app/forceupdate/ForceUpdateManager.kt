package app.forceupdate

import android.app.Application
import android.os.Build
import app.article2.ArticleContent
import app.util2.AppVersionInfo
import app.util3.parseIntOrZero
import apiinfo.ApiInfoRepository
import de.callemex.MeinKlub.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import schedulers.SchedulerProvider

/**
 * Checks whether a forced update of the app or the host OS is required.
 */
class ForceUpdateManager(
        val application: Application,
        val apiInfoRepository: ApiInfoRepository
) {
    /**
     * Result of the application version validation.
     */
    enum class UpdateSupportState {
        /**
         * Indicates the app version is not supported.
         */
        UNSUPPORTED_APP_VERSION,
        /**
         * Indicates the host OS version is not supported.
         */
        UNSUPPORTED_OS_VERSION,
        /**
         * Indicates the app and host OS versions are supported.
         */
        SUPPORTED
    }

    companion object

    /**
     * Checks host OS and application version requirements.
     */
    fun checkSupport(api: ArticleContent, deviceOSVersion: Int) : Observable<ForceUpdateModel> {
        // OS support is checked first, so an outdated OS wins over an outdated app; every result
        // carries the same support contacts.
        return when {
            // The headline field is read as the minimum SDK level.
            isOsVersionUnsupported(deviceOSVersion, api.headline) ->
                Observable.just(
                        ForceUpdateModel(
                                supportState = UpdateSupportState.UNSUPPORTED_OS_VERSION,
                                updateMessage = application.getString(R.string.unsupported_os_update_message, Build.VERSION.RELEASE),
                                supportPhoneNumber = api.author,
                                supportEmailAddress = api.imageUrl
                        )
                )
            // The category field holds the minimum app version, and url supplies the message
            // shown.
            isAppVersionUnsupported(api.category.orEmpty()) ->
                Observable.just(
                        ForceUpdateModel(
                                supportState = UpdateSupportState.UNSUPPORTED_APP_VERSION,
                                updateMessage = api.url,
                                supportPhoneNumber = api.author,
                                supportEmailAddress = api.imageUrl
                        )
                )
            else ->
                Observable.just(
                        ForceUpdateModel(
                                supportState = UpdateSupportState.SUPPORTED,
                                updateMessage = "",
                                supportPhoneNumber = api.author,
                                supportEmailAddress = api.imageUrl
                        )
                )
        }
    }

    /**
     * Checks if the version of this application should be supported.
     * The [minimumAppVersion] is the version string for minimum supported app version.
     */
    fun isAppVersionUnsupported(minimumAppVersion: String): Boolean {
        // Without a version name the app counts as supported.
        AppVersionInfo.getVersionName(application)
                ?.let { info ->
                    val device = parseVersion(info)
                    // Both lists always have three entries, so support[index] is never out of
                    // range.
                    val support = parseVersion(minimumAppVersion)

                    // The first differing part decides; equal versions are supported.
                    device.forEachIndexed { index, value ->
                        if (value > support[index]) {
                            return false
                        }
                        if (value < support[index]) {
                            return true
                        }
                    }
                }

        // Reached when all three parts are equal or the version name is missing.
        return false
    }

    /**
     * Checks if the version of the device running this application should be supported.
     */
    fun isOsVersionUnsupported(deviceOSVersion: Int, supportedSdkVersion: String): Boolean {
        val minimumOsVersion = supportedSdkVersion.parseIntOrZero()
        // A minimum that parses to 0 leaves any non-negative device level supported.
        return deviceOSVersion < minimumOsVersion
    }

    fun parseVersion(version: String): ArrayList<Int> =
            arrayListOf(0, 0, 0)
                    .apply {
                        if (version.isNotEmpty()) {
                            when {
                                version.contains(".") -> {
                                    // Parts after the third are dropped, so the list stays at
                                    // three entries.
                                    version.split(".").forEachIndexed { index, value ->
                                        if (index < 3) {
                                            this[index] = value.parseIntOrZero()
                                        }
                                    }
                                }
                                else -> {
                                    // Without a dot the whole string is the major part: "3" gives
                                    // [3, 0, 0].
                                    this[0] = version.parseIntOrZero()
                                }
                            }
                        }
                    }

    /**
     * Retrieves application minimum support version information and evaluates if current version
     * installed on the client device meets this requirement.
     */
    fun checkForceUpdate(deviceOSVersion: Int) = this.apiInfoRepository
            .getApiInformation(useMemoryCache = false)
            .flatMap { this.checkSupport(it, deviceOSVersion) }
            .subscribeOn(SchedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
}
