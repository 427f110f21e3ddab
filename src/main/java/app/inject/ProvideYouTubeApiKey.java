package app.inject;

/**
 * Static provider returning AppModule.Companion.provideYouTubeApiKey() after passing it through
 * dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ProvideYouTubeApiKey implements dagger.internal.Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.provideYouTubeApiKey());
  }
}
