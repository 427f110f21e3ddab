/*
 * Returns the fully qualified class name of MyAccountViewModel.
 */
package app.account;

public final class AccountViewModelNames {
	public static String getViewModelClassName() {
		return "de.callemex.android.app.account.MyAccountViewModel";
	}
}
