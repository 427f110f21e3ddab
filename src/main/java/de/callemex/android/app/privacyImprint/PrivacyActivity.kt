package de.callemex.android.app.privacyImprint

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.consent2.ConsentService
import app.databinding.ActivityPrivacyBinding
import de.callemex.MeinKlub.R
import app.dialog.ContentDialog
import app.errorfactory.ErrorFactory
import app.article.ArticleAdapter

/**
 * Activity that displays the privacy article.
 *
 * This activity is responsible for displaying the privacy article and
 * managing the consent manager.
 *
 * @property binding The binding instance for the activity.
 * @property viewModel The [PrivacyViewModel] that manages the data.
 */
class PrivacyActivity : Hilt_PrivacyActivity(), ConsentService.ConsentVendorListener {

    // Flag that indicates if the privacy manager should be opened
    private var openPrivacyManager = false

    // Dialog that displays the consent manager
    private var consentDialog: ContentDialog? = null

    // View model that manages the data
    override val viewModel: PrivacyViewModel by viewModels()

    // Resource id of the title string
    override val titleResId get() = R.string.privacy

    // Toolbar of the activity
    override val toolbar get() = binding.toolbar.toolbar

    /**
     * Both are lateinit and must be assigned before openConsentManager or onConsentError runs.
     * Reading them unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var  consentManager: ConsentService
    lateinit var  cmpErrorHandler: ErrorFactory

    /**
     * Content stays hidden behind the progress bar until the consent service calls back through
     * onConsentUIReady or onConsentError. This activity is both the context and the listener.
     */
    override fun openConsentManager() {
        with(binding) {
            // Hide the content and show the progress bar
            frameContainer.visibility = View.GONE
            progressBar.visibility = View.VISIBLE

            consentManager.showConsentDialog(this@PrivacyActivity, this@PrivacyActivity)
        }
    }

    /**
     * Restores the content that openConsentManager hid, then reports the message through the error
     * handler.
     */
    override fun onConsentError(message: String) {
        with(binding) {
            frameContainer.visibility = View.VISIBLE
            progressBar.visibility = View.GONE

            cmpErrorHandler.createError(this@PrivacyActivity, message)
        }
    }

    /**
     * Sets the [openPrivacyManager] flag from the [KEY_OPEN_PRIVACY_MANAGER] entry
     * of [savedInstanceState], or to false if there is no saved state.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        // Defaults to false both when there is no saved bundle and when the key is missing.
        openPrivacyManager = savedInstanceState?.getBoolean(KEY_OPEN_PRIVACY_MANAGER, false) ?: false
    }

    /**
     * Shows the given view in the consent dialog.
     *
     * If the view is a WebView, the current consent dialog is dismissed first.
     * The view is then used to build a new [ContentDialog], which is shown
     * unless the activity is finishing.
     *
     * @param view the view to show.
     */
    override fun onConsentUIReady(view: Any?) {
        // Anything that is not a View is ignored and the current dialog is left as it is.
        if (view !is View) return
        // Only a WebView dismisses the dialog already showing. For other views the field is simply
        // replaced by the new dialog.
        if (view is WebView) {
            consentDialog?.dismiss()
        }
        consentDialog = ContentDialog.Builder(this, view, true)
            .build()

        // The dismiss listener undoes the progress state and closes the screen when the caller
        // asked for that.
        consentDialog?.apply {
            // Set the onDismissListener for the consentDialog
            setOnDismissListener {
                // Called when the consent dialog is dismissed
                binding.progressBar.visibility = View.GONE
                binding.frameContainer.visibility = View.VISIBLE

                val extras = intent.extras
                // getBoolean returns false when the key is absent, so the screen stays open unless
                // the flag was set in createIntent.
                if (extras != null && extras.getBoolean(KEY_CLOSE_AFTER_CONSENT_RESULT)) {
                    this@PrivacyActivity.finish()
                }
            }

            // Showing a dialog over a finishing activity can fail with a bad window token.
            if (!isFinishing) {
                show()
            }
        }
    }

    /**
     * Dismisses the consent dialog.
     *
     * @param view the view passed by the consent manager.
     */
    override fun onConsentUIFinished(view: Any?) {
        consentDialog?.dismiss()
    }

    /**
     * Intentionally a no-op.
     */
    override fun onDismissed() {}

    /**
     * Called when the activity is created.
     *
     * Checks if the OPEN_PRIVACY_MANAGER extra is true, and if so,
     * opens the consent manager.
     *
     * @param savedInstanceState The instance state of the activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extras = intent.extras
        // The launch intent is kept across recreation, so this also runs after a configuration
        // change. In that case it can run alongside the restored flag checked in onResume.
        if (extras != null && extras.getBoolean(KEY_OPEN_PRIVACY_MANAGER)) {
            // Open the consent manager
            openConsentManager()
        }
    }

    /**
     * Called when the activity is being destroyed.
     *
     * Dismisses the consent dialog if it is not null.
     */
    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog window does not outlive the activity.
        consentDialog?.dismiss()

        super.onDestroy()
    }

    /**
     * Called when the activity is resumed.
     *
     * If the openPrivacyManager flag is true, the consent manager is opened.
     */
    override fun onResume() {
        super.onResume()

        // If the openPrivacyManager flag is true, the consent manager is opened
        if (openPrivacyManager) {
            // openPrivacyManager is set only by restoreState and is cleared here, so the manager
            // opens once after such a restore.
            openPrivacyManager = false
            openConsentManager()
        }
    }

    /**
     * Saves whether the consent dialog is currently showing.
     *
     * @param outState The output bundle where the state of the activity is saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // A missing dialog counts as not showing, so false is saved.
        outState.putBoolean(KEY_OPEN_PRIVACY_MANAGER, consentDialog?.isShowing == true)
    }

    /**
     * Initializes the binding and sets up the RecyclerView.
     *
     * This function is responsible for inflating the binding instance,
     * giving the binding instance to the activity and setting up the
     * binding properties (layout manager, adapter, presenter and view model).
     */
    override fun setupBinding() {
        ActivityPrivacyBinding.inflate(layoutInflater).apply {
            binding = this

            // Initialize the RecyclerView with a layout manager, adapter, view data binding state, and item data
            recyclerView.setLayoutManager(LinearLayoutManager(this@PrivacyActivity))
            recyclerView.setAdapter(ArticleAdapter(presenter, listOf(articleViewFactory)))
            executePendingBindings()
            setConfig(presenter)
            setViewModel(viewModel)
        }
    }

    /**
     * KEY_OPEN_PRIVACY_MANAGER serves both as the intent extra and as the saved-state key. Both
     * extras default to false.
     */
    companion object {
        /**
         * Key used as intent extra to open the consent manager, and to save the
         * dialog state in [onSaveInstanceState] and restore it in [restoreState].
         */
        private const val KEY_OPEN_PRIVACY_MANAGER = "key_open_privacy_manager"

        /**
         * Key used to pass a flag to the intent to indicate that the activity should finish after the consent result is received.
         */
        const val KEY_CLOSE_AFTER_CONSENT_RESULT = "key_close_after_consent_result"

        /**
         * Creates an [Intent] for this activity.
         *
         * @param context the context of the activity.
         * @param openCmp if true, the consent manager is opened.
         * @param finishAfterCmp if true, the activity should finish after the consent result is received.
         * @return the [Intent] for the activity.
         */
        fun createIntent(
            context: Context,
            openCmp: Boolean = false,
            finishAfterCmp: Boolean = false,
        ) =
            Intent(context, PrivacyActivity::class.java)
                .putExtra(KEY_OPEN_PRIVACY_MANAGER, openCmp)
                .putExtra(KEY_CLOSE_AFTER_CONSENT_RESULT, finishAfterCmp)
    }
}
