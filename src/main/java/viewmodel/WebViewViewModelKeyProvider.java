/*
 * Dagger factory; get() delegates to provideKey(), which returns WebViewViewModelKey's name after
 * a non-null check.
 */
package viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebViewViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static String provideKey() {
    return Preconditions.checkNotNull(WebViewViewModelKey.getName());
  }
}
