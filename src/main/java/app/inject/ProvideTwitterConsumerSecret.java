/*
 * Supplies one String constant with no inputs. get() delegates to the static provide(), which the
 * component also calls directly, and a null from AppModule throws NullPointerException.
 */
package app.inject;

/**
 * Static provider returning AppModule.Companion.provideTwitterConsumerSecret() after passing it through
 * dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ProvideTwitterConsumerSecret implements dagger.internal.Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.provideTwitterConsumerSecret());
  }
}
