/*
 * Extends the library's segment template so it also implements Clock. The constructor passes every
 * argument through, with offsetUs as the eighth superclass argument, and also keeps offsetUs so
 * now() can return it. Segment numbering is bounded by both startNumber and endNumber here, unlike
 * the list variant.
 */
package com.bitmovin.player.dash;

import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.exoplayer2.source.dash.manifest.SegmentBase;
import com.google.android.exoplayer2.source.dash.manifest.UrlTemplate;

import java.util.List;

public class OffsetSegmentTemplate extends SegmentBase.SegmentTemplate implements Clock {

    private final long offsetUs;

    public OffsetSegmentTemplate(RangedUri initialization, long timescale, long presentationTimeOffset, long startNumber, long endNumber, long duration, List<SegmentBase.SegmentTimelineElement> segmentTimeline, long offsetUs, UrlTemplate initializationTemplate, UrlTemplate mediaTemplate, long periodStartUs, long periodDurationUs) {
        super(initialization, timescale, presentationTimeOffset, startNumber, endNumber, duration, segmentTimeline, offsetUs, initializationTemplate, mediaTemplate, periodStartUs, periodDurationUs);
        this.offsetUs = offsetUs;
    }

    /**
     * Returns the same offsetUs on every call; nothing in this class changes it after
     * construction.
     */
    @Override
    public long now() {
        return this.offsetUs;
    }
}
