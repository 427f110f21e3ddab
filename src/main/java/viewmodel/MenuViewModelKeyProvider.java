/*
 * Dagger factory whose get() returns MenuViewModelKey's name through provideKey() and
 * checkNotNull.
 */
package viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MenuViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static String provideKey() {
    return Preconditions.checkNotNull(MenuViewModelKey.getName());
  }
}
