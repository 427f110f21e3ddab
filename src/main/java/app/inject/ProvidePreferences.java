package app.inject;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * Passes the application to AppModule, then returns the preferences through vh.d_2.d.
 */
public final class ProvidePreferences implements vh.b_2<SharedPreferences> {
  public static SharedPreferences provide(Application application) {
    return vh.d_2.d(AppModule.Companion.providePreferences(application));
  }
}
