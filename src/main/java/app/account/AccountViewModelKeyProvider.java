/*
 * Supplies the fixed view model class name as an injectable String and rejects null through
 * checkNotNullFromProvides.
 */
package app.account;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AccountViewModelKeyProvider implements Factory<String> {
	@Override
	public String get() {
		return getViewModelKey();
	}

	public static String getViewModelKey() {
		return Preconditions.checkNotNullFromProvides(AccountViewModelNames.getViewModelClassName());
	}
}
