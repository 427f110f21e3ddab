package app.network;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserAgentProvider implements Factory<String> {
  @Override
  public String get() {
    // This factory holds no module instance, so it cannot provide on its own.
    throw new UnsupportedOperationException();
  }

  /**
   * Both arguments pass through unchanged to provideUserAgent; get always throws, so this is the
   * only way to obtain a value.
   */
  public static String provide(NetworkModule module,
                               String prefix,
                               Application application) {
    return Preconditions.checkNotNull(module.buildUserAgent(prefix, application));
  }
}
