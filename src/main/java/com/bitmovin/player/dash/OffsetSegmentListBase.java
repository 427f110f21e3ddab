/*
 * Extends the library's segment-list base so it also implements Clock. The same offsetUs value
 * goes to the superclass constructor as its seventh argument and is also kept here so that now()
 * can return it.
 */
package com.bitmovin.player.dash;

import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.exoplayer2.source.dash.manifest.SegmentBase;

import java.util.List;

public class OffsetSegmentListBase extends SegmentBase.SegmentList implements Clock {

    private final long offsetUs;

    public OffsetSegmentListBase(RangedUri initialization, long timescale, long presentationTimeOffset, long startNumber, long duration, List<SegmentBase.SegmentTimelineElement> segmentTimeline, long offsetUs, List<RangedUri> mediaSegments, long periodStartUs, long periodDurationUs) {
        super(initialization, timescale, presentationTimeOffset, startNumber, duration, segmentTimeline, offsetUs, mediaSegments, periodStartUs, periodDurationUs);
        this.offsetUs = offsetUs;
    }

    /**
     * Returns the offsetUs given at construction on every call, so the value never advances.
     */
    @Override
    public long now() {
        return this.offsetUs;
    }
}
