/*
 * Hands out the CastPlaybackCoordinator that CoreModule.getEventBus() returns; get() and the
 * static getState both go straight to the stored module on each call, and nothing is cached in
 * this class.
 */
package com.bitmovin.player.di3;

import com.bitmovin.player.cast.CastPlaybackCoordinator;

public final class SessionStateProvider2 implements vh.b_2<CastPlaybackCoordinator> {
  private final CoreModule component;

  public SessionStateProvider2(CoreModule component) {
    this.component = component;
  }

  public static CastPlaybackCoordinator getState(CoreModule instance) {
    return instance.getEventBus();
  }

  @Override
  public CastPlaybackCoordinator get() {
    return SessionStateProvider2.getState(component);
  }

  public static SessionStateProvider2 create(CoreModule component) {
    return new SessionStateProvider2(component);
  }
}
