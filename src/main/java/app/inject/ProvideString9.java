package app.inject;

import app.environment.Edition;

/**
 * Both the validation flag and the edition go unchanged to provideString9.
 */
public final class ProvideString9 implements vh.b_2<String> {
  public static String provide(boolean isValidationUrl, Edition edition) {
    return vh.d_2.d(AppModule.Companion.provideString9(isValidationUrl, edition));
  }
}
