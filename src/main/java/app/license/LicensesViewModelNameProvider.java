package app.license;

import factory.Factory;
import factory.Providers;

public final class LicensesViewModelNameProvider implements Factory<String> {
  /**
   * Hands out the fixed name from LicensesViewModelName after checkNotNull.
   */
  public static String provideName() {
    return Providers.checkNotNull(LicensesViewModelName.name());
  }
}
