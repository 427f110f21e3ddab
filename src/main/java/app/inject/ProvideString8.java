package app.inject;

import android.app.Application;

/**
 * Passes the application to provideString8, then returns the result through vh.d_2.d.
 */
public final class ProvideString8 implements vh.b_2<String> {
  public static String provide(Application application) {
    return vh.d_2.d(AppModule.Companion.provideString8(application));
  }
}
