/*
 * Supplies a String from named(key) on a ConfigSource and String key fixed when constructed; get()
 * delegates to newInstance, which throws a NullPointerException on a null result.
 */
package app.settings.providers;

import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class NamedStringProvider implements Provider<String> {
  private final ConfigSource configPoint;

  private final String key;

  public NamedStringProvider(ConfigSource configPoint, String key) {
    this.configPoint = configPoint;
    this.key = key;
  }

  @Override
  public String get() {
    return newInstance(configPoint, key);
  }

  public static String newInstance(ConfigSource configPoint, String key) {
    return Preconditions.checkNotNull(configPoint.named(key));
  }
}
