package app.inject;

import android.app.Application;

import selector.IntervalList;

/**
 * Passes the application to AppModule, then returns the result through vh.d_2.d.
 */
public final class ProvideIntervalList implements vh.b_2<IntervalList> {
  public static IntervalList provide(Application application) {
    return vh.d_2.d(AppModule.Companion.provideIntervalList(application));
  }
}
