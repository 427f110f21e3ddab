package app.account

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.util2.Failure
import app.util2.Success
import logging.Logger
import support.SupportMail

/**
 * Writes the support mail: the use case gathers the app, device and account details, and the
 * device's mail app is opened with them.
 */
class EmailManager(private val getSupportMail: SupportMailUseCase) {

    suspend fun sendSupportMail(context: Context) {
        when (val result = getSupportMail(context)) {
            is Success -> openMailApp(context, result.value)
            is Failure -> Logger.error(result.error)
        }
    }

    private fun openMailApp(context: Context, mail: SupportMail) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(mail.supportEmailAddress))
            putExtra(Intent.EXTRA_SUBJECT, "${mail.appFlavour} Android ${mail.appVersion}")
            putExtra(Intent.EXTRA_TEXT, mail.body())
        }
        // Without a mail app there is nothing to open; the mail is dropped and logged.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.error(e)
        }
    }

    private fun SupportMail.body(): String = listOf(
        "App: $appFlavour",
        "App version: $appVersion ($versionCode)",
        "Android: $osVersion",
        "Device: $deviceManufacturer $deviceType",
        "Resolution: $resolution",
        "E-mail: $email",
        "SSO id: $ssoId",
        "JA id: $jaId",
        "REM id: $remId",
        "Logged in: $loggedIn",
        "Push token: $pushToken",
        "Subscriptions: $abos",
        "Receipts: $receipts",
        "Token: $token"
    ).joinToString("\n", prefix = "\n\n")
}
