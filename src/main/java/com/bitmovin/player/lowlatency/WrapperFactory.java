/*
 * Wraps a LowLatencyController in a TimeServiceLowLatencyApi; get() fetches the controller from
 * its holder when called and passes it to the value overload of create, which constructs a new
 * wrapper each time, while the holder overload only builds this factory.
 */
package com.bitmovin.player.lowlatency;

import com.bitmovin.player.time.LowLatencyController;

public final class WrapperFactory implements vh.b_2<TimeServiceLowLatencyApi> {
  private final st.a_2<LowLatencyController> lowLatencyController;

  public WrapperFactory(st.a_2<LowLatencyController> lowLatencyController) {
    this.lowLatencyController = lowLatencyController;
  }

  @Override
  public TimeServiceLowLatencyApi get() {
    return create(lowLatencyController.get());
  }

  public static WrapperFactory create(st.a_2<LowLatencyController> lowLatencyController) {
    return new WrapperFactory(lowLatencyController);
  }

  public static TimeServiceLowLatencyApi create(
      LowLatencyController lowLatencyController) {
    return new TimeServiceLowLatencyApi(lowLatencyController);
  }
}
