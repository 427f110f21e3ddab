/*
 * Dagger factory whose get() returns StageViewModelKey's name through provideKey() and
 * checkNotNull.
 */
package viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StageViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static String provideKey() {
    return Preconditions.checkNotNull(StageViewModelKey.getName());
  }
}
