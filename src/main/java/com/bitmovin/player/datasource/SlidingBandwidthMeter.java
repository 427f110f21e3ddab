package com.bitmovin.player.datasource;

import com.google.android.exoplayer2.upstream.c_2;
import com.google.android.exoplayer2.upstream.q_2;

/**
 * A bandwidth meter whose bitrate estimate can be set directly and which accepts samples from outside.
 */
public class SlidingBandwidthMeter extends q_2 {

    public synchronized void setBitrateEstimate(long bitrateEstimate) {
        this.bitrateEstimate = bitrateEstimate;
    }

    @Override
    public long getTimeToFirstByteEstimateUs() {
        return c_2.a(this);
    }

    public synchronized void addSample(int sentBytes) {
        slidingPercentile.j(sentBytes);
    }
}
