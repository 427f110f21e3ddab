/*
 * Exposes that class-name string through a Dagger factory; the null check always passes because
 * the source is a literal.
 */
package app.license;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LicensesViewModelNameProvider implements Factory<String> {
  @Override
  public String get() {
    return provideName();
  }

  public static String provideName() {
    return Preconditions.checkNotNull(LicensesViewModelName.name());
  }
}
