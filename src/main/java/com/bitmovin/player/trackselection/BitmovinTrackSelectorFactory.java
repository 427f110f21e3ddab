/*
 * Creates a BitmovinTrackSelector from a t_2.b_2 factory taken from an st.a_2 provider when get()
 * runs.
 */
package com.bitmovin.player.trackselection;

import com.google.android.exoplayer2.trackselection.t_2;

public final class BitmovinTrackSelectorFactory implements vh.b_2<BitmovinTrackSelector> {
    private final st.a_2<t_2.b_2> trackSelectorProvider;

    public BitmovinTrackSelectorFactory(st.a_2<t_2.b_2> trackSelectorProvider) {
        this.trackSelectorProvider = trackSelectorProvider;
    }

    /**
     * Reads the provider and builds a new selector on every call; nothing is shared between calls.
     */
    @Override
    public BitmovinTrackSelector get() {
        return createInstance(trackSelectorProvider.get());
    }

    public static BitmovinTrackSelectorFactory create(
            st.a_2<t_2.b_2> trackSelectorProvider) {
        return new BitmovinTrackSelectorFactory(trackSelectorProvider);
    }

    public static BitmovinTrackSelector createInstance(t_2.b_2 trackSelectorProvider) {
        return new BitmovinTrackSelector(trackSelectorProvider);
    }
}
