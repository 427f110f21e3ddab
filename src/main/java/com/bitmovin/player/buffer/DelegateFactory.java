/*
 * Builds a StoreBufferApi from the PlayerStateHolder read from delegateProvider; each get() call
 * constructs a new instance through newInstance, while create merely stores the holder and reads
 * nothing.
 */
package com.bitmovin.player.buffer;

import com.bitmovin.player.state.PlayerStateHolder;

public final class DelegateFactory implements vh.b_2<StoreBufferApi> {
  private final st.a_2<PlayerStateHolder> delegateProvider;

  public DelegateFactory(st.a_2<PlayerStateHolder> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public StoreBufferApi get() {
    return newInstance(delegateProvider.get());
  }

  public static DelegateFactory create(st.a_2<PlayerStateHolder> delegateProvider) {
    return new DelegateFactory(delegateProvider);
  }

  public static StoreBufferApi newInstance(PlayerStateHolder playerStateHolder) {
    return new StoreBufferApi(playerStateHolder);
  }
}
