/*
 * Takes no dependencies, so it needs no constructor arguments. Every get() asks the module's
 * companion again, and this factory keeps no Edition of its own.
 */
package app.inject;

import app.environment.Edition;

/**
 * Static provider returning AppModule.Companion.provideEdition() after passing it through
 * dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ProvideEdition implements dagger.internal.Factory<Edition> {
  @Override
  public Edition get() {
    return provide();
  }

  public static Edition provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.provideEdition());
  }
}
