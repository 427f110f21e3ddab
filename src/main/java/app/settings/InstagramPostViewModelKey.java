package app.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the class name of the Instagram post view model.
 */
public final class InstagramPostViewModelKey implements Factory<String> {

  @Override
  public String get() {
    return provide();
  }

  /**
   * The null check cannot fail, because get returns a constant literal.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(InstagramPostViewModelName.get());
  }
}
