/*
 * Supplies a String from toggle(key) on a ConfigSource and boolean key fixed at construction;
 * get() delegates to newInstance, which throws a NullPointerException on null.
 */
package app.settings.providers;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ToggleStringProvider implements Provider<String> {
  private final ConfigSource configPoint;
  private final boolean key;

  public ToggleStringProvider(ConfigSource configPoint, boolean key) {
    this.configPoint = configPoint;
    this.key = key;
  }

  @Override
  public String get() {
    return newInstance(configPoint, key);
  }

  public static String newInstance(ConfigSource configPoint, boolean key) {
    return Preconditions.checkNotNull(configPoint.toggle(key));
  }
}
