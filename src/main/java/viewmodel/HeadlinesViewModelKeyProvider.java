/*
 * Dagger factory; get() delegates to provideKey(), which returns HeadlinesViewModelKey's name
 * after a non-null check.
 */
package viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HeadlinesViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static String provideKey() {
    return Preconditions.checkNotNull(HeadlinesViewModelKey.getName());
  }
}
