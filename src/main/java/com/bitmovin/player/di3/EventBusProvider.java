/*
 * Supplies an ImpressionSource by calling AnalyticsModule.getAnalyticsCollector() on every get().
 * The value is passed back untouched, so whether calls share one instance depends only on the
 * module.
 */
package com.bitmovin.player.di3;

import com.bitmovin.player.impression.ImpressionSource;

public final class EventBusProvider implements vh.b_2<ImpressionSource> {
  private final AnalyticsModule analyticsModule;

  public EventBusProvider(AnalyticsModule analyticsModule) {
    this.analyticsModule = analyticsModule;
  }

  public static ImpressionSource provide(AnalyticsModule analyticsModule) {
    return analyticsModule.getAnalyticsCollector();
  }

  @Override
  public ImpressionSource get() {
    return provide(analyticsModule);
  }

  public static EventBusProvider create(AnalyticsModule analyticsModule) {
    return new EventBusProvider(analyticsModule);
  }
}
