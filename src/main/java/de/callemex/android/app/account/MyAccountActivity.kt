/*
 * Runs the account screen, binding the layout to the view model and to an AccountInfo callback
 * object that handles every button. Most actions first check connectivity and, when offline, show
 * a retry dialog that calls the same action again. Login and signup open a web page through an
 * activity-result launcher whose result only scrolls the page to the top. Other actions open links
 * through LinkHandler or run SessionRepository calls in lifecycleScope. onCreate builds
 * manageAccountLink from the injected URL, and manageAccount reads it later.
 */
package de.callemex.android.app.account

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.account.AccountActivityBase
import app.account.AccountInfo
import app.account.AccountLinks
import app.account.EmailManager
import app.billing.session.Result
import app.billing.session.Session
import app.databinding.MyAccountBinding3
import app.di3.LinkTypes
import app.dispatch.DispatcherProvider
import app.push.FirebaseTokenRegistrar
import app.rest.ApiError
import app.session.SessionRepository
import app.session5.createOrRefreshSessionIgnoreErrors
import app.tracking.events.LogoutEvent
import app.tracking.events.StartLogoutEvent
import app.tracking.events.TrackingEvent
import app.util2.ConnectivityChecker
import logging.CrashlyticsLogger
import de.callemex.MeinKlub.R
import de.callemex.android.auth.AccountWebViewActivity
import de.callemex.android.core.link.Link
import de.callemex.android.core.link.LinkType
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import launch.LaunchSource
import link2.LinkHandler
import logging.Logger

class MyAccountActivity : AccountActivityBase<MyAccountViewModel, MyAccountBinding3>() {
    /**
     * Read once in onCreate to build manageAccountLink; changing it later has no effect on that
     * link.
     */
    @Inject
    lateinit var manageAccountUrl: String

    @Inject
    lateinit var emailManager: EmailManager

    @Inject
    lateinit var linkManager: LinkHandler

    @Inject
    lateinit var netUtils: ConnectivityChecker

    @Inject
    lateinit var pushRegistration: FirebaseTokenRegistrar

    @Inject
    lateinit var crashlyticsLogger: CrashlyticsLogger

    @Inject
    lateinit var dispatcherProvider: DispatcherProvider

    @Inject
    lateinit var whoAmI4Droid: SessionRepository

    override val viewModel by viewModels<MyAccountViewModel>()

    /**
     * Assigned in onCreate after super; manageAccount reads it, so calling manageAccount before
     * onCreate would throw UninitializedPropertyAccessException.
     */
    private lateinit var manageAccountLink: Link

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the activity reaches STARTED.
     */
    private val webViewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        scrollToTopOnResult(result)
    }

    /**
     * Handed to the binding in initViews. Every action except supportMail and copySupportPhone
     * checks connectivity first. A retry calls the method again, which checks again, so a device
     * that is still offline just gets the dialog again.
     */
    private val clickCallback = object : AccountInfo {
        override fun logout() {
            if (!netUtils.isOnline()) {
                showOfflineDialog { logout() }
                return
            }
            viewModel.sendEvent(StartLogoutEvent())

            // need to run non-cancellable - otherwise logout may be aborted by
            // termination of the current activity
            lifecycleScope.launch(context = NonCancellable) {
                // Session data is cleared on both outcomes, so the user ends up logged out locally
                // even when the server call fails. Only success sends LogoutEvent, and a failure
                // is only logged.
                when(val result = whoAmI4Droid.logout()) {
                    is Result.Success -> {
                        whoAmI4Droid.clearSessionData()

                        handleAccountEvent(LogoutEvent())
                    }
                    is Result.Failure -> {
                        val error = result.error
                        whoAmI4Droid.clearSessionData()
                        // An HttpError logs its message text, while a NetworkError logs its
                        // wrapped exception.
                        when(error) {
                            is ApiError.HttpError -> {
                                Logger.logError(error.message)
                            }
                            is ApiError.NetworkError -> {
                                Logger.logException(error.e)
                            }
                        }
                    }
                }
            }
        }

        override fun supportMail() {
            // No connectivity check here, unlike the other actions.
            lifecycleScope.launch {
                emailManager.sendSupportMail(context  = this@MyAccountActivity)
            }
        }

        override fun login() {
            if (!netUtils.isOnline()) {
                showOfflineDialog { login() }
                return
            }
            webViewLauncher.launch(AccountWebViewActivity.createIntent(
                context = this@MyAccountActivity,
                page = AccountWebViewActivity.Page.LOGIN
            ))
        }

        override fun signup() {
            if (!netUtils.isOnline()) {
                showOfflineDialog { signup() }
                return
            }
            webViewLauncher.launch(AccountWebViewActivity.createIntent(
                context = this@MyAccountActivity,
                page = AccountWebViewActivity.Page.REGISTRATION
            ))
        }

        @SuppressLint("CheckResult")
        override fun cancelSubscription() {
            if (!netUtils.isOnline()) {
                showOfflineDialog { cancelSubscription() }
                return
            }

            lifecycleScope.launch {
                // A new Link is built on every call, using the default account link type and a
                // fixed cancellation URL.
                val link = Link(
                    linkType = AccountLinks.defaultLinkType(),
                    url = "https://cancellation.publisher.example/"
                )
                linkManager.openLink(link, this@MyAccountActivity)
            }
        }

        @SuppressLint("CheckResult")
        override fun manageAccount() {
            if (!netUtils.isOnline()) {
                showOfflineDialog { manageAccount() }
                return
            }

            lifecycleScope.launch {
                linkManager.openLink(manageAccountLink, this@MyAccountActivity)
            }
        }

        override fun googleSubscriptions() {
            if (!netUtils.isOnline()) {
                showOfflineDialog { googleSubscriptions() }
                return
            }

            lifecycleScope.launch {
                // The Play subscriptions page is opened with the link type named by
                // LinkTypes.link, not the default account type.
                val link = Link(
                    linkType = LinkType(LinkTypes.link.lowerCaseName),
                    url = "https://play.google.com/store/account/subscriptions"
                )
                linkManager.openLink(link, this@MyAccountActivity)
            }
        }

        override fun restoreTransactions() {
            if (!netUtils.isOnline()) {
                showOfflineDialog { restoreTransactions() }
                return
            }
            // Disabled before the coroutine starts so repeated taps cannot start parallel
            // restores. In this class, only initViews sets the button back to enabled.
            binding.contentBinding.restoreTransaction.actionButton.isEnabled = false
            lifecycleScope.launch {
                // On failure the error is logged and a short error toast is shown. On success the
                // coroutine keeps collecting app events until the flow ends or lifecycleScope is
                // cancelled, showing the success toast once per emission.
                when (val result = whoAmI4Droid.createOrRefreshSessionIgnoreErrors()) {
                    is Result.Failure -> {
                        Logger.logError("Restore purchase error: ${result.error}")
                        Toast.makeText(this@MyAccountActivity, R.string.restore_purchase_error, Toast.LENGTH_SHORT).show()
                    }
                    is Result.Success -> {
                        whoAmI4Droid.observeAppEvents().collectLatest {
                            // The safe cast yields null entitlements for any session that is not a
                            // Session.Member, and null is what gets logged.
                            val entitlements = ((it as? Session.Member)?.tokenData)?.entitlements
                            Logger.log("Restore purchase success user flow: $entitlements")
                            Toast.makeText(this@MyAccountActivity, R.string.restore_purchase_success, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }

        override fun copySupportPhone(number: String) {
            // The number is copied as plain text, labelled with the support_phone string, and a
            // long toast confirms the copy.
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(getString(R.string.support_phone), number)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(this@MyAccountActivity, R.string.copy_support_phone_to_clipboard, Toast.LENGTH_LONG).show()
        }

        @SuppressLint("CheckResult")
        override fun selectProduct() {
            if (!netUtils.isOnline()) {
                showOfflineDialog { selectProduct() }
                return
            }
            lifecycleScope.launch {
                // This is the only openLink call here that passes a LaunchSource.
                linkManager.openLink(AccountLinks.productLink(), this@MyAccountActivity, LaunchSource.LAUNCHER)
            }
        }
    }

    /**
     * Only LogoutEvent is forwarded, as a fresh instance; any other TrackingEvent is ignored.
     */
    private fun handleAccountEvent(event: TrackingEvent) {
        when (event) {
            is LogoutEvent -> viewModel.sendEvent(LogoutEvent())
        }
    }

    /**
     * The result code and data are ignored, so a cancelled login scrolls to the top just like a
     * completed one.
     */
    private fun scrollToTopOnResult(result: ActivityResult) {
        binding.scrollView.smoothScrollTo(0, 0)
    }

    /**
     * The dialog has only a retry button, so dismissing it drops the action without running it.
     */
    private fun showOfflineDialog(action: () -> Unit) {
        AlertDialog.Builder(this)
            .setMessage(R.string.device_offline_dialog_message)
            .setPositiveButton(R.string.retry) { _, _ -> action() }
            .create()
            .show()
    }

    /**
     * When this activity is the task root, the LinkHandler intent is started first so another
     * screen remains after this one finishes.
     */
    override fun onBackPressed() {
        if (this.isTaskRoot) {
            startActivity(linkManager.createIntent(this))
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbarBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Runs on every onCreate, including recreation after a configuration change.
        pushRegistration.registerToken()
        manageAccountLink = Link(
            linkType = AccountLinks.defaultLinkType(),
            url = manageAccountUrl
        )
    }

    /**
     * Handles the toolbar up arrow the same way as back: it starts the LinkHandler intent when
     * this is the task root, then finishes.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            if (this@MyAccountActivity.isTaskRoot) {
                startActivity(linkManager.createIntent(this))
            }
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initViews() {
        // Assigns binding, which onCreate and every callback read. It also re-enables the restore
        // button each time the views are inflated.
        val mBinding = MyAccountBinding3.inflate(layoutInflater).also { binding = it }
        mBinding.also {
            it.setViewModel(viewModel)
            it.setUser(clickCallback)
            it.contentBinding.restoreTransaction.actionButton.isEnabled = true
        }
    }

    companion object {
        /**
         * The intent carries no extras, because the screen reads everything from injected fields
         * and the view model.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, MyAccountActivity::class.java)
        }
    }
}
