package app.account;

import providers.InstanceProvider;

import providers.Providers;

public final class AccountViewModelKeyProvider implements InstanceProvider<String> {
	/**
	 * The key is the view model's class name from AccountViewModelNames.
	 */
	public static String getViewModelKey() {
		return Providers.of(AccountViewModelNames.getViewModelClassName());
	}
}
