package app.inject;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Static provider returning AppModule's Crashlytics instance after passing it through dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class ProvideCrashlytics implements dagger.internal.Factory<FirebaseCrashlytics> {
  @Override
  public FirebaseCrashlytics get() {
    return provide();
  }

  public static FirebaseCrashlytics provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppModule.Companion.provideCrashlytics());
  }
}
