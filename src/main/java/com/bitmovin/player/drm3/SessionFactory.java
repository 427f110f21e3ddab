/*
 * Builds a DrmSessionManagerProvider from a DrmSessionManagerCache, a Context, a PlayerEnvironment
 * and a PlayerEventEmitter. get() reads each of the four holders at call time and passes the
 * values to the value-taking create overload. That overload calls new, so every get() yields a
 * fresh DrmSessionManagerProvider, while the holder-taking create only builds this factory.
 */
package com.bitmovin.player.drm3;

import android.content.Context;

import com.bitmovin.player.core.PlayerEnvironment;
import com.bitmovin.player.events.PlayerEventEmitter;

public final class SessionFactory implements vh.b_2<DrmSessionManagerProvider> {
  private final st.a_2<DrmSessionManagerCache> sessionManagerCache;

  private final st.a_2<Context> context;

  private final st.a_2<PlayerEnvironment> config;

  private final st.a_2<PlayerEventEmitter> eventEmitter;

  public SessionFactory(st.a_2<DrmSessionManagerCache> sessionManagerCache,
      st.a_2<Context> context, st.a_2<PlayerEnvironment> config,
      st.a_2<PlayerEventEmitter> eventEmitter) {
    this.sessionManagerCache = sessionManagerCache;
    this.context = context;
    this.config = config;
    this.eventEmitter = eventEmitter;
  }

  @Override
  public DrmSessionManagerProvider get() {
    return create(sessionManagerCache.get(), context.get(), config.get(), eventEmitter.get());
  }

  public static SessionFactory create(st.a_2<DrmSessionManagerCache> sessionManagerCache,
      st.a_2<Context> context, st.a_2<PlayerEnvironment> config,
      st.a_2<PlayerEventEmitter> eventEmitter) {
    return new SessionFactory(sessionManagerCache, context, config, eventEmitter);
  }

  /**
   * The overload is chosen by argument types, plain values here and holders in the other, and the
   * values reach the constructor in the same order the holders are declared.
   */
  public static DrmSessionManagerProvider create(DrmSessionManagerCache sessionManagerCache,
      Context context, PlayerEnvironment config, PlayerEventEmitter eventEmitter) {
    return new DrmSessionManagerProvider(sessionManagerCache, context, config, eventEmitter);
  }
}
