package signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding2.DialogRegistrationForwardingBinding
import app.util2.SharedPreferencesWrapper
import de.callemex.android.auth.AccountWebViewActivity
import de.callemex.android.core.link.Link
import de.callemex.android.core.tracking.TrackingManager

/**
 * Asks a buyer without an account to log in or sign up; the link goes on to the account page so
 * it can be opened afterwards.
 */
class LRFDialogFragment : HiltDialogFragment() {

    lateinit var prefs: SharedPreferencesWrapper

    lateinit var trackingManager: TrackingManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read by SignUpRequirementManagerImpl: the dialog comes back on start-up until a login
        // clears the flag.
        prefs.putBoolean(KEY_DISPLAY_FORWARDING_DIALOG, true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val link = arguments?.getParcelable(KEY_LINK) ?: Link.EMPTY
        val binding = DialogRegistrationForwardingBinding.inflate(inflater, container, false)
        binding.loginButton.setOnClickListener { openAccountPage(AccountWebViewActivity.Page.LOGIN, link) }
        binding.signupButton.setOnClickListener { openAccountPage(AccountWebViewActivity.Page.REGISTRATION, link) }
        return binding.root
    }

    private fun openAccountPage(page: AccountWebViewActivity.Page, link: Link) {
        startActivity(AccountWebViewActivity.createIntent(requireContext(), page, link))
        dismiss()
    }

    companion object {
        private const val KEY_LINK = "key_link"
        private const val KEY_DISPLAY_FORWARDING_DIALOG = "_isDisplayForwardingDialog"

        /**
         * A null link is stored as no link; the account page then just closes after login.
         */
        fun newInstance(link: Link?): LRFDialogFragment = LRFDialogFragment().apply {
            arguments = Bundle().apply { putParcelable(KEY_LINK, link) }
        }
    }
}
