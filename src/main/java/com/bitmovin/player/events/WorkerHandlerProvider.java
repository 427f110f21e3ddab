/*
 * Builds a DefaultPlayerEventEmitter around the Handler read from the injected holder; each get()
 * reads the holder again and constructs a new emitter, while create(holder) only makes this
 * factory.
 */
package com.bitmovin.player.events;

import android.os.Handler;

public final class WorkerHandlerProvider implements vh.b_2<DefaultPlayerEventEmitter> {
  private final st.a_2<Handler> handler;

  public WorkerHandlerProvider(st.a_2<Handler> handler) {
    this.handler = handler;
  }

  @Override
  public DefaultPlayerEventEmitter get() {
    return create(handler.get());
  }

  public static WorkerHandlerProvider create(st.a_2<Handler> handler) {
    return new WorkerHandlerProvider(handler);
  }

  public static DefaultPlayerEventEmitter create(Handler handler) {
    return new DefaultPlayerEventEmitter(handler);
  }
}
