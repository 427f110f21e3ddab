/*
 * Dagger factory; get() and provideKey() both return AppWidgetRecyclerViewModelKey's name once
 * checkNotNull passes.
 */
package widget2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppWidgetRecyclerViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static String provideKey() {
    return Preconditions.checkNotNull(AppWidgetRecyclerViewModelKey.getName());
  }
}
