package widget2;

import app.landerix.Factory;
import app.landerix.Providers;

public final class AppWidgetRecyclerViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    // Delegates to provideKey so instance and static callers get one value.
    return provideKey();
  }

  public static String provideKey() {
    return Providers.checkNotNull(AppWidgetRecyclerViewModelKey.getName());
  }
}
