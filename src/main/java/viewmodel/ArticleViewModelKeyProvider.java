/*
 * Dagger factory; get() delegates to provideKey(), which returns ArticleViewModelKey's name after
 * a non-null check.
 */
package viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArticleViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static String provideKey() {
    return Preconditions.checkNotNull(ArticleViewModelKey.getName());
  }
}
