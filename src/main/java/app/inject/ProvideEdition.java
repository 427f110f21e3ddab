package app.inject;

import app.environment.Edition;

/**
 * Static provider returning AppModule.Companion.provideEdition() after passing it through
 * vh.d_2.d.
 */
public final class ProvideEdition implements vh.b_2<Edition> {
  public static Edition provide() {
    return vh.d_2.d(AppModule.Companion.provideEdition());
  }
}
