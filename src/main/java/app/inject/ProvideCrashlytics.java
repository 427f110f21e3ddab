package app.inject;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Static provider returning AppModule's Crashlytics instance after passing it through vh.d_2.d.
 */
public final class ProvideCrashlytics implements vh.b_2<FirebaseCrashlytics> {
  public static FirebaseCrashlytics provide() {
    return vh.d_2.d(AppModule.Companion.provideCrashlytics());
  }
}
