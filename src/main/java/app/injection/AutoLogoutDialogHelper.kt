/*
 * Shows the auto-logout dialog at most once per process. dialogShown is object-level state; once
 * set, shouldShowAutoLogoutDialog returns false until the process ends. The check asks the account
 * manager whether an auto logout happened. The add step attaches an AutoLogoutDialog to a
 * FragmentActivity and records the display in Crashlytics.
 */
package app.injection

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.dialog.AutoLogoutDialog
import logging.CrashlyticsLogger
import app.sso.SSOAccountManager

object AutoLogoutDialogHelper {
    private var dialogShown = false

    suspend fun maybeShowAutoLogoutDialog(
        accountManager: SSOAccountManager,
        context: Context,
        crashlyticsLogger: CrashlyticsLogger,
    ) {
        if (shouldShowAutoLogoutDialog(accountManager)) {
            addAutoLogoutDialog(context, crashlyticsLogger)
        }
    }

    /**
     * Suspends on the account manager and is true only when autoLoggedOut is true and no dialog
     * has been flagged yet.
     */
    suspend fun shouldShowAutoLogoutDialog(accountManager: SSOAccountManager): Boolean {
        val userLoggedIn = accountManager.autoLoggedOut()
        return userLoggedIn && !dialogShown
    }

    fun addAutoLogoutDialog(
        context: Context?,
        crashlyticsLogger: CrashlyticsLogger,
        negativeCallback: (() -> Unit)? = null,
        connectionId: Boolean = false,
    ): FragmentActivity? {
        // A context that is not a FragmentActivity, including null, yields null and changes no
        // state.
        val activity = (context as? FragmentActivity)
        if (activity != null) {
            if (!activity.isFinishing) {
                // commitAllowingStateLoss lets the add go through after the activity has saved its
                // state, instead of throwing.
                activity.supportFragmentManager.beginTransaction()
                    .add(
                        AutoLogoutDialog(negativeCallback, connectionId),
                        AutoLogoutDialog::class.java.simpleName
                    )
                    .commitAllowingStateLoss()
            }
            // Set even when the activity is finishing and nothing was added, so later calls will
            // not try again.
            dialogShown = true
            crashlyticsLogger.setForcedLogoutShown(true)
        }
        return activity
    }

    suspend fun showAutoLogoutDialog(
        context: Context,
        accountManager: SSOAccountManager,
        crashlyticsLogger: CrashlyticsLogger,
        negativeCallback: (() -> Unit)? = null,
    ): Boolean {
        val isUserLoggedIn = shouldShowAutoLogoutDialog(accountManager)
        if (isUserLoggedIn) {
            val activity = addAutoLogoutDialog(context, crashlyticsLogger, negativeCallback)
            // Returns false when the context is not a FragmentActivity, even though a dialog was
            // due. dialogShown stays false, so a later call can still show it.
            if (activity == null) return false
            dialogShown = true
        }
        return isUserLoggedIn
    }
}
