/*
 * Supplies a String from indexed(index) on a ConfigSource and int fixed at construction; no range
 * check is made here, and a null result throws a NullPointerException via checkNotNull.
 */
package app.settings.providers;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class IndexedStringProvider implements Provider<String> {
  private final ConfigSource configPoint;

  private final int index;

  public IndexedStringProvider(ConfigSource configPoint, int index) {
    this.configPoint = configPoint;
    this.index = index;
  }

  @Override
  public String get() {
    return newInstance(configPoint, index);
  }

  public static String newInstance(ConfigSource configPoint, int index) {
    return Preconditions.checkNotNull(configPoint.indexed(index));
  }
}
