package app.inject;

import android.content.Context;

import com.squareup.picasso.n_2;

/**
 * Passes the context to AppModule, then returns the n_2 through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ProvidePicasso implements dagger.internal.Factory<n_2> {
  public static n_2 provide(Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.providePicasso(context));
  }
}
