/*
 * Declares the one call that injects a MyAccountActivity's fields.
 */
package app.account;

import de.callemex.android.app.account.MyAccountActivity;

public interface AccountActivityInjector {
	void injectAccountActivity(MyAccountActivity accountActivityBase);
}
