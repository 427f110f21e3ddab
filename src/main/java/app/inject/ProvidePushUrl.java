package app.inject;

/**
 * Static provider returning AppModule.Companion.providePushUrl() after passing it through
 * dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ProvidePushUrl implements dagger.internal.Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.providePushUrl());
  }
}
