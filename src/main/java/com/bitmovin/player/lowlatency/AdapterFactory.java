/*
 * Constructs DisabledLowLatencyApi objects bound to a PlayerEventEmitter; get() pulls the emitter
 * from its holder at call time and calls the value-taking create, which returns a new instance
 * every time.
 */
package com.bitmovin.player.lowlatency;

import com.bitmovin.player.events.PlayerEventEmitter;

public final class AdapterFactory implements vh.b_2<DisabledLowLatencyApi> {
  private final st.a_2<PlayerEventEmitter> eventEmitter;

  public AdapterFactory(st.a_2<PlayerEventEmitter> eventEmitter) {
    this.eventEmitter = eventEmitter;
  }

  @Override
  public DisabledLowLatencyApi get() {
    return create(eventEmitter.get());
  }

  public static AdapterFactory create(st.a_2<PlayerEventEmitter> eventEmitter) {
    return new AdapterFactory(eventEmitter);
  }

  public static DisabledLowLatencyApi create(PlayerEventEmitter eventEmitter) {
    return new DisabledLowLatencyApi(eventEmitter);
  }
}
