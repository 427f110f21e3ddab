/*
 * Dagger factory for Picasso. Each get() takes a Context from the provider and delegates to the
 * static provide, holding no Picasso itself.
 */
package app.inject;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * Passes the context to AppModule, then returns the Picasso through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ProvidePicasso implements dagger.internal.Factory<Picasso> {
  private final javax.inject.Provider<Context> contextProvider;

  public ProvidePicasso(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Picasso get() {
    return provide(contextProvider.get());
  }

  public static Picasso provide(Context context) {
    // A null from the module is turned into an exception here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.providePicasso(context));
  }
}
