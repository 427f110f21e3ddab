package com.bitmovin.player.audio;

public final class FeatureFactory implements vh.b_2<TrackGroupIdStorage> {
    public static final class SingletonHolder {
        private static final FeatureFactory INSTANCE = new FeatureFactory();

        public static FeatureFactory getInstance() {
            return INSTANCE;
        }
    }

    /**
     * The holder class defers creating the shared factory until its first access.
     */
    public static final FeatureFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static final TrackGroupIdStorage create() {
        return new TrackGroupIdStorage();
    }

    @Override
    public TrackGroupIdStorage get() {
        // Returns a new, empty storage on each call.
        return create();
    }
}
