/*
 * Wraps an Android Handler in a PlayerEventEmitterImpl; get() reads the Handler holder on every
 * call and constructs a new emitter around it, so callers that need one emitter must keep the
 * result.
 */
package com.bitmovin.player.events;

import android.os.Handler;

public final class MainHandlerProvider implements vh.b_2<PlayerEventEmitterImpl> {
  private final st.a_2<Handler> handler;

  public MainHandlerProvider(st.a_2<Handler> handler) {
    this.handler = handler;
  }

  @Override
  public PlayerEventEmitterImpl get() {
    return create(handler.get());
  }

  public static MainHandlerProvider create(st.a_2<Handler> handler) {
    return new MainHandlerProvider(handler);
  }

  public static PlayerEventEmitterImpl create(Handler handler) {
    return new PlayerEventEmitterImpl(handler);
  }
}
