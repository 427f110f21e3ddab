package viewmodel;

import app.landerix.Factory;
import app.landerix.Providers;

public final class ArticleViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    // Delegates to provideKey so both entry points return one value.
    return provideKey();
  }

  public static String provideKey() {
    return Providers.checkNotNull(ArticleViewModelKey.getName());
  }
}
