package viewmodel;

import app.landerix.Factory;
import app.landerix.Providers;

public final class HeadlinesViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    // Forwards to provideKey, so both paths return one key.
    return provideKey();
  }

  public static String provideKey() {
    return Providers.checkNotNull(HeadlinesViewModelKey.getName());
  }
}
