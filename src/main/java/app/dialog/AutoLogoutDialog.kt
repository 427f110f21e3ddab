/*
 * Shows a cancelable logout notice. The primary button opens the login page of
 * AccountWebViewActivity, and the optional second button has an empty action. Every call to
 * dismiss() runs negativeCallback after the base dismissal.
 */
package app.dialog

import androidx.annotation.StringRes
import de.callemex.MeinKlub.R
import de.callemex.android.auth.AccountWebViewActivity

class AutoLogoutDialog(
    private val negativeCallback: (() -> Unit)? = null,
    noNigativeButton: Boolean = false
) : ButtonDialogFragment() {

    override val cancelable: Boolean = true

    @StringRes
    override val titleRes: Int = R.string.auto_logout_dialog_title

    @StringRes
    override val messageRes: Int = R.string.auto_logout_dialog_message

    override val primaryButton: DialogButton =
            DialogButton(R.string.auto_logout_go_to_login_button, {
                startActivity(AccountWebViewActivity.createIntent(requireContext(), AccountWebViewActivity.Page.LOGIN))
            })

    /**
     * With noNigativeButton true this is null, so only the login button is offered.
     */
    override val secondaryButton = if (noNigativeButton) null else
        DialogButton(R.string.auto_logout_ok_button, {})

    override fun dismiss() {
        super.dismiss()
        negativeCallback?.invoke()
    }
}
