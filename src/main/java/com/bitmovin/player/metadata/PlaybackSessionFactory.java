/*
 * Builds a DashEventStreamMetadataTranslator from six held st.a_2 values, including a String
 * source URL and a Scheduler of MetadataHolder. Each get() call reads the six in field order,
 * scope provider first and scheduler last. It passes them to the static create that constructs the
 * translator.
 */
package com.bitmovin.player.metadata;

import com.bitmovin.player.events.SourceEmitter;
import com.bitmovin.player.exo.PlayerEngine;
import com.bitmovin.player.scope.CoroutineScopeProvider;
import com.bitmovin.player.scope.Scheduler;
import com.bitmovin.player.state.SourceStore3;

public final class PlaybackSessionFactory implements vh.b_2<DashEventStreamMetadataTranslator> {
    private final st.a_2<CoroutineScopeProvider> stream;
    /**
     * sourceUrl keeps its name. options holds sourceStore, tracks holds the SourceEmitter passed
     * as eventEmitter, and playlist holds scheduler.
     */
    private final st.a_2<String> sourceUrl;
    private final st.a_2<SourceStore3> options;
    private final st.a_2<SourceEmitter> tracks;
    private final st.a_2<PlayerEngine> sessionConfig;
    private final st.a_2<Scheduler<MetadataHolder>> playlist;

    /**
     * This parameter order puts scopeProvider before sourceUrl, the reverse of SessionFactory.
     * Arguments cannot be copied between the two call sites without reordering.
     */
    public PlaybackSessionFactory(st.a_2<CoroutineScopeProvider> scopeProvider, st.a_2<String> sourceUrl, st.a_2<SourceStore3> sourceStore, st.a_2<SourceEmitter> eventEmitter, st.a_2<PlayerEngine> playerEngine, st.a_2<Scheduler<MetadataHolder>> scheduler) {
        this.stream = scopeProvider;
        this.sourceUrl = sourceUrl;
        this.options = sourceStore;
        this.tracks = eventEmitter;
        this.sessionConfig = playerEngine;
        this.playlist = scheduler;
    }

    @Override
    public DashEventStreamMetadataTranslator get() {
        return create(this.stream.get(), this.sourceUrl.get(), this.options.get(), this.tracks.get(), this.sessionConfig.get(), this.playlist.get());
    }

    public static PlaybackSessionFactory create(st.a_2<CoroutineScopeProvider> scopeProvider, st.a_2<String> sourceUrl, st.a_2<SourceStore3> sourceStore, st.a_2<SourceEmitter> eventEmitter, st.a_2<PlayerEngine> playerEngine, st.a_2<Scheduler<MetadataHolder>> scheduler) {
        return new PlaybackSessionFactory(scopeProvider, sourceUrl, sourceStore, eventEmitter, playerEngine, scheduler);
    }

    /**
     * Returns a new translator per call, with the six arguments passed through in the same order.
     */
    public static DashEventStreamMetadataTranslator create(CoroutineScopeProvider scopeProvider, String sourceUrl, SourceStore3 sourceStore, SourceEmitter eventEmitter, PlayerEngine playerEngine, Scheduler<MetadataHolder> scheduler) {
        return new DashEventStreamMetadataTranslator(scopeProvider, sourceUrl, sourceStore, eventEmitter, playerEngine, scheduler);
    }
}
