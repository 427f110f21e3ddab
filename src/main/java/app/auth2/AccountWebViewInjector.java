/*
 * Declares the method a generated component implements so that AccountWebViewBaseActivity can
 * inject an AccountWebViewActivity.
 */
package app.auth2;

import de.callemex.android.auth.AccountWebViewActivity;

public interface AccountWebViewInjector {

    void inject(AccountWebViewActivity accountWebViewActivity);

}
