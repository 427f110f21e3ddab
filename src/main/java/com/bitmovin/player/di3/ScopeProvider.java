/*
 * Returns the CastControlApi that PlayerStateModule.getPlayerState() yields. It asks the module
 * again on every get() and keeps no copy, so any sharing of the result is decided by the module.
 */
package com.bitmovin.player.di3;

import com.bitmovin.player.cast.CastControlApi;

public final class ScopeProvider implements vh.b_2<CastControlApi> {
  private final PlayerStateModule playerStateModule;

  public ScopeProvider(PlayerStateModule playerStateModule) {
    this.playerStateModule = playerStateModule;
  }

  public static CastControlApi provide(PlayerStateModule playerStateModule) {
    return playerStateModule.getPlayerState();
  }

  @Override
  public CastControlApi get() {
    return provide(playerStateModule);
  }

  public static ScopeProvider create(PlayerStateModule playerStateModule) {
    return new ScopeProvider(playerStateModule);
  }
}
