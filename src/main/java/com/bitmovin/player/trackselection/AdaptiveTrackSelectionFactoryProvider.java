/*
 * Hands out AdaptiveTrackSelectionFactory instances: the provider is one shared object kept in
 * InstanceHolder, while get() and newFactory() build a new factory on every call.
 */
package com.bitmovin.player.trackselection;

import com.bitmovin.player.trackselection.BitmovinAdaptiveTrackSelection.AdaptiveTrackSelectionFactory;

public final class AdaptiveTrackSelectionFactoryProvider
    implements vh.b_2<AdaptiveTrackSelectionFactory> {

    /**
     * The nested holder creates the shared provider when the holder class is first initialized,
     * which happens on the first getInstance() call.
     */
    public static final class InstanceHolder {
        private static final AdaptiveTrackSelectionFactoryProvider instance =
            new AdaptiveTrackSelectionFactoryProvider();

        public static AdaptiveTrackSelectionFactoryProvider getInstance() {
            return instance;
        }
    }

    public static AdaptiveTrackSelectionFactoryProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    public static AdaptiveTrackSelectionFactory newFactory() {
        return new AdaptiveTrackSelectionFactory();
    }

    @Override
    public AdaptiveTrackSelectionFactory get() {
        return newFactory();
    }
}
