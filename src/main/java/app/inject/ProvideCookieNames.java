package app.inject;

import java.util.List;

/**
 * Static provider returning AppModule's string list after passing it through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ProvideCookieNames implements dagger.internal.Factory<List<String>> {
  @Override
  public List<String> get() {
    return provide();
  }

  public static List<String> provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.provideCookieNames());
  }
}
