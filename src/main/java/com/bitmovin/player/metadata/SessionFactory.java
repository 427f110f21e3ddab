/*
 * Builds a ScteMetadataTranslator from six held st.a_2 values: a String source URL, a coroutine
 * scope provider, a SourceStore3, a SourceEmitter, the player engine and a Scheduler of
 * MetadataHolder. Each get() reads them in that order and passes the results to the static create
 * that constructs the translator.
 */
package com.bitmovin.player.metadata;

import com.bitmovin.player.events.SourceEmitter;
import com.bitmovin.player.exo.PlayerEngine;
import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.scope.Scheduler;
import com.bitmovin.player.state.SourceStore3;

public final class SessionFactory implements vh.b_2<ScteMetadataTranslator> {
    /**
     * sourceUrl comes first here, before the scope provider, unlike in PlaybackSessionFactory.
     * get(), both create overloads and the translator constructor all keep this order.
     */
    private final st.a_2<String> sourceUrl;
    private final st.a_2<CoroutineScopeProvider> stream;
    private final st.a_2<SourceStore3> options;
    private final st.a_2<SourceEmitter> tracks;
    private final st.a_2<PlayerEngine> sessionConfig;
    private final st.a_2<Scheduler<MetadataHolder>> playlist;

    public SessionFactory(st.a_2<String> sourceUrl, st.a_2<CoroutineScopeProvider> scopeProvider, st.a_2<SourceStore3> sourceStore, st.a_2<SourceEmitter> eventEmitter, st.a_2<PlayerEngine> playerEngine, st.a_2<Scheduler<MetadataHolder>> scheduler) {
        this.sourceUrl = sourceUrl;
        this.stream = scopeProvider;
        this.options = sourceStore;
        this.tracks = eventEmitter;
        this.sessionConfig = playerEngine;
        this.playlist = scheduler;
    }

    @Override
    public ScteMetadataTranslator get() {
        return create(this.sourceUrl.get(), this.stream.get(), this.options.get(), this.tracks.get(), this.sessionConfig.get(), this.playlist.get());
    }

    public static SessionFactory create(st.a_2<String> sourceUrl, st.a_2<CoroutineScopeProvider> scopeProvider, st.a_2<SourceStore3> sourceStore, st.a_2<SourceEmitter> eventEmitter, st.a_2<PlayerEngine> playerEngine, st.a_2<Scheduler<MetadataHolder>> scheduler) {
        return new SessionFactory(sourceUrl, scopeProvider, sourceStore, eventEmitter, playerEngine, scheduler);
    }

    /**
     * Creates a new ScteMetadataTranslator per call and passes the six values on in order. A null
     * in any of them is passed along as is, since nothing here checks.
     */
    public static ScteMetadataTranslator create(String sourceUrl, CoroutineScopeProvider scopeProvider, SourceStore3 sourceStore, SourceEmitter eventEmitter, PlayerEngine playerEngine, Scheduler<MetadataHolder> scheduler) {
        return new ScteMetadataTranslator(sourceUrl, scopeProvider, sourceStore, eventEmitter, playerEngine, scheduler);
    }
}
