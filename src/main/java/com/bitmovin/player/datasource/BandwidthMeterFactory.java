/*
 * Hands out one shared factory, held in a nested holder class so it is created when the holder is
 * first used. Each get call builds a new SlidingBandwidthMeter.
 */
package com.bitmovin.player.datasource;

public final class BandwidthMeterFactory implements vh.b_2<SlidingBandwidthMeter> {

    public static final class InstanceHolder {

        private static final BandwidthMeterFactory INSTANCE = new BandwidthMeterFactory();

        public static BandwidthMeterFactory getInstance() {
            return INSTANCE;
        }
    }

    public static BandwidthMeterFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public SlidingBandwidthMeter get() {
        // Nothing is cached, so every call returns a separate meter with its own state.
        return createBandwidthMeter();
    }

    public static SlidingBandwidthMeter createBandwidthMeter() {
        return new SlidingBandwidthMeter();
    }

}
