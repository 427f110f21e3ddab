/*
 * Builds a CastSourceTracker from a CastSourceMapper and a CastQueueInserter. On each get() these
 * are read from the listener and mediaTracks st.a_2 fields and passed to newInstance in that
 * order. Nothing is stored beyond the two holders, so each get() returns a newly constructed
 * tracker.
 */
package com.bitmovin.player.cast;

public final class MediaTracksFactory implements vh.b_2<CastSourceTracker> {
    private final st.a_2<CastSourceMapper> listener;

    private final st.a_2<CastQueueInserter> mediaTracks;

    public MediaTracksFactory(st.a_2<CastSourceMapper> listenerProvider, st.a_2<CastQueueInserter> mediaTracksProvider) {
        this.listener = listenerProvider;
        this.mediaTracks = mediaTracksProvider;
    }

    @Override
    public CastSourceTracker get() {
        return newInstance(this.listener.get(), this.mediaTracks.get());
    }

    public static MediaTracksFactory create(st.a_2<CastSourceMapper> listenerProvider, st.a_2<CastQueueInserter> mediaTracksProvider) {
        return new MediaTracksFactory(listenerProvider, mediaTracksProvider);
    }

    public static CastSourceTracker newInstance(CastSourceMapper castMediaTracker, CastQueueInserter castTrackMapper) {
        return new CastSourceTracker(castMediaTracker, castTrackMapper);
    }
}
