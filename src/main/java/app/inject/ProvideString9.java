package app.inject;

import app.environment.Edition;

/**
 * Both the validation flag and the edition go unchanged to provideString9.
 */
public final class ProvideString9 implements dagger.internal.Factory<String> {
  public static String provide(boolean isValidationUrl, Edition edition) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.provideString9(isValidationUrl, edition));
  }
}
