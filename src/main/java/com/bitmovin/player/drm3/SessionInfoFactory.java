/*
 * Creates a DefaultDrmService from five inputs: a source id string, a CoroutineScopeProvider, a
 * SourceStore3, a SourceEmitter and a PlayerEngine. get() reads all five holders at call time and
 * forwards them to the value-taking create overload, which constructs a new DefaultDrmService, so
 * repeated get() calls never share an instance. The holder-taking create only builds this factory.
 */
package com.bitmovin.player.drm3;

import com.bitmovin.player.events.SourceEmitter;
import com.bitmovin.player.exo.PlayerEngine;
import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.state.SourceStore3;

public final class SessionInfoFactory implements vh.b_2<DefaultDrmService> {
  private final st.a_2<String> sourceId;

  private final st.a_2<CoroutineScopeProvider> scopeProvider;

  private final st.a_2<SourceStore3> sourceStore;

  private final st.a_2<SourceEmitter> sourceEmitter;

  private final st.a_2<PlayerEngine> playerEngine;

  public SessionInfoFactory(st.a_2<String> sourceId,
      st.a_2<CoroutineScopeProvider> scopeProvider, st.a_2<SourceStore3> sourceStore,
      st.a_2<SourceEmitter> sourceEmitter, st.a_2<PlayerEngine> playerEngine) {
    this.sourceId = sourceId;
    this.scopeProvider = scopeProvider;
    this.sourceStore = sourceStore;
    this.sourceEmitter = sourceEmitter;
    this.playerEngine = playerEngine;
  }

  @Override
  public DefaultDrmService get() {
    return create(sourceId.get(), scopeProvider.get(), sourceStore.get(), sourceEmitter.get(), playerEngine.get());
  }

  public static SessionInfoFactory create(st.a_2<String> sourceId,
      st.a_2<CoroutineScopeProvider> scopeProvider, st.a_2<SourceStore3> sourceStore,
      st.a_2<SourceEmitter> sourceEmitter, st.a_2<PlayerEngine> playerEngine) {
    return new SessionInfoFactory(sourceId, scopeProvider, sourceStore, sourceEmitter, playerEngine);
  }

  /**
   * The overload is picked by argument types, plain values here and holders in the other; the
   * values reach the constructor in declaration order, sourceId first.
   */
  public static DefaultDrmService create(String sourceId, CoroutineScopeProvider scopeProvider,
      SourceStore3 sourceStore, SourceEmitter sourceEmitter, PlayerEngine playerEngine) {
    return new DefaultDrmService(sourceId, scopeProvider, sourceStore, sourceEmitter, playerEngine);
  }
}
