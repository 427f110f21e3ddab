/*
 * Defines the support-mail use case as a suspending function of a Context, plus a factory that
 * returns it as a closure over its dependencies. When invoked, the closure fetches the user and
 * the push registration token through await2. It then fills a SupportMail with an edition label,
 * app version, device data and user details, and wraps it in Success. Missing user data falls back
 * to "n/a", false or an empty string.
 */
package app.account

import android.content.Context
import app.auth.FormState
import app.environment.Edition
import app.util2.AppVersionInfo
import app.util2.DeviceInfo
import app.util2.ResultWrapper
import app.util2.Success
import app.util2.await2
import kotlinx.coroutines.coroutineScope
import push.PushRepository
import support.SupportMail

typealias SupportMailUseCase = suspend (context: Context) -> ResultWrapper<SupportMail>

fun getSupportMail(
    pushRepository: PushRepository,
    getUserUseCase: GetUserUseCase,
    buildFlavour: Edition
): SupportMailUseCase {
    return { context ->
        coroutineScope {
            // Any edition other than BildNews gets the Sport label.
            val product = if (buildFlavour == Edition.BildNews) {
                "Brand(News)"
            } else {
                "Brand(Sport)"
            }
            // This is set inside the first await2 branch. It stays null unless the user call
            // returns Success, and then every user-derived field below takes its fallback.
            var user: FormState? = null
            // Loads the user and the push token in parallel; only a successful user result is kept
            val result = await2(
                {
                    getUserUseCase.invoke().also {
                        if (it is Success) {
                            user = it.value
                        }
                    }
                },
                { pushRepository.getRegistrationToken() }
            )
            // Receipts are joined one per line, so ["a","b"] gives "a\nb". Blank emails, an empty
            // product list and empty billing information all become "n/a".
            val supportMail = SupportMail(
                supportEmailAddress = "service@shop.example",
                appFlavour = product,
                appVersion = AppVersionInfo.getVersionName(context) ?: "n/a",
                versionCode = AppVersionInfo.getVersionCode(context).toString(),
                osVersion = DeviceInfo.getSdkVersion().toString(),
                deviceManufacturer = DeviceInfo.getManufacturer(),
                deviceType = DeviceInfo.getModel(),
                resolution = "${DeviceInfo.getScreenWidth(context)}x${DeviceInfo.getScreenHeight(context)}",
                email = user?.email?.takeIf { it.isNotBlank() } ?: "n/a",
                remId = "n/a",
                ssoId = "n/a",
                jaId = "n/a",
                loggedIn = user?.isPasswordValid ?: false,
                token = user?.token.orEmpty(),
                pushToken = result.second,
                abos = user?.productIds
                    ?.takeIf { it.isNotEmpty() }
                    ?.toString()
                    ?: "n/a",
                receipts = user?.billingInformation
                    ?.takeIf { it.isNotEmpty() }
                    ?.reduce { one, other -> "$one\n$other" }
                    ?: "n/a"
            )

            // Only Success is returned here; a failed user load just leaves the user fields at
            // their fallbacks.
            Success(supportMail)
        }
    }
}
