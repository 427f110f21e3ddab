package app.settings;

import app.landerix.Factory;
import app.landerix.Providers;

/**
 * Provides the class name of the Instagram post view model.
 */
public final class InstagramPostViewModelKey implements Factory<String> {

  /**
   * The null check cannot fail, because get returns a constant literal.
   */
  public static String provide() {
    return Providers.checkNotNullValue(InstagramPostViewModelName.get());
  }
}
