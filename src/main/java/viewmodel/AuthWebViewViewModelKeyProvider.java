package viewmodel;

import app.landerix.Factory;
import app.landerix.Providers;

public final class AuthWebViewViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    // Same value as provideKey; get only forwards to it.
    return provideKey();
  }

  public static String provideKey() {
    return Providers.checkNotNull(AuthWebViewViewModelKey.getName());
  }
}
