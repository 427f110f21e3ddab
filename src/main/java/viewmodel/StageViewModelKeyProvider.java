package viewmodel;

import app.landerix.Factory;
import app.landerix.Providers;

public final class StageViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    // Only forwards, so the key matches provideKey exactly.
    return provideKey();
  }

  public static String provideKey() {
    return Providers.checkNotNull(StageViewModelKey.getName());
  }
}
