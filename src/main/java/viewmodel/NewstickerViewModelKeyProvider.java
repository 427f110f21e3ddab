package viewmodel;

import app.landerix.Factory;
import app.landerix.Providers;

public final class NewstickerViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    // get and provideKey always return the same string.
    return provideKey();
  }

  public static String provideKey() {
    return Providers.checkNotNull(NewstickerViewModelKey.getName());
  }
}
