package app.inject;

import android.app.Application;

import app.darkmode.DarkModeSettings;

/**
 * Passes the application to AppModule, then returns the result through vh.d_2.d.
 */
public final class ProvideDarkModeSettings implements vh.b_2<DarkModeSettings> {
  public static DarkModeSettings provide(
      Application application) {
    return vh.d_2.d(AppModule.Companion.provideDarkModeSettings(application));
  }
}
