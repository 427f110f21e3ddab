package app.inject;

import android.content.Context;

import java.io.File;

/**
 * Passes the context to AppModule, then returns the directory through vh.d_2.d.
 */
public final class ProvideCacheDir implements vh.b_2<File> {
  public static File provide(Context context) {
    return vh.d_2.d(AppModule.Companion.provideCacheDir(context));
  }
}
