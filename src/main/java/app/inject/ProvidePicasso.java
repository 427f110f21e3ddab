package app.inject;

import android.content.Context;

import com.squareup.picasso.n_2;

/**
 * Passes the context to AppModule, then returns the n_2 through vh.d_2.d.
 */
public final class ProvidePicasso implements vh.b_2<n_2> {
  public static n_2 provide(Context context) {
    return vh.d_2.d(AppModule.Companion.providePicasso(context));
  }
}
