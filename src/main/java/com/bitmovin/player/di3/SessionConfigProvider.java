/*
 * Exposes CoreModule.getConfigProvider(), typed as CastQueueInserter, through get(); every call
 * goes through the static getConfig to the stored module, so no value is cached in this class.
 */
package com.bitmovin.player.di3;

import com.bitmovin.player.cast.CastQueueInserter;

public final class SessionConfigProvider implements vh.b_2<CastQueueInserter> {
  private final CoreModule component;

  public SessionConfigProvider(CoreModule component) {
    this.component = component;
  }

  public static CastQueueInserter getConfig(CoreModule instance) {
    return instance.getConfigProvider();
  }

  @Override
  public CastQueueInserter get() {
    return SessionConfigProvider.getConfig(component);
  }

  public static SessionConfigProvider create(CoreModule component) {
    return new SessionConfigProvider(component);
  }
}
