/*
 * Builds an ErrorHandler from a MonotonicClock: get() fetches the clock from the held provider on
 * every call, and the static errorHandler method serves callers that already have a clock.
 */
package com.bitmovin.player.dash2;

import com.bitmovin.player.timing.MonotonicClock;

public final class ErrorHandlerProvider implements vh.b_2<ErrorHandler> {
  private final st.a_2<MonotonicClock> clockProvider;

  public ErrorHandlerProvider(st.a_2<MonotonicClock> clockProvider) {
    this.clockProvider = clockProvider;
  }

  @Override
  public ErrorHandler get() {
    return errorHandler(clockProvider.get());
  }

  public static ErrorHandlerProvider create(st.a_2<MonotonicClock> clockProvider) {
    return new ErrorHandlerProvider(clockProvider);
  }

  public static ErrorHandler errorHandler(MonotonicClock clock) {
    return new ErrorHandler(clock);
  }
}
