package app.inject;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * Separate from ProvidePreferences; calls providePreferencesAlt and returns through vh.d_2.d.
 */
public final class ProvidePreferencesAlt implements vh.b_2<SharedPreferences> {
  public static SharedPreferences provide(Application application) {
    return vh.d_2.d(AppModule.Companion.providePreferencesAlt(application));
  }
}
