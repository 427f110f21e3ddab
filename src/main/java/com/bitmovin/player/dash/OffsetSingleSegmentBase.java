/*
 * Extends the library's single-segment base so it also implements Clock. The superclass receives
 * only the first five arguments, and offsetUs is kept solely for now().
 */
package com.bitmovin.player.dash;

import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.exoplayer2.source.dash.manifest.SegmentBase;

public class OffsetSingleSegmentBase extends SegmentBase.SingleSegmentBase implements Clock {

    private final long offsetUs;

    public OffsetSingleSegmentBase(RangedUri initialization, long timescale, long presentationTimeOffset, long indexStart, long indexLength, long offsetUs) {
        super(initialization, timescale, presentationTimeOffset, indexStart, indexLength);
        this.offsetUs = offsetUs;
    }

    /**
     * Returns the fixed constructor value, not a running time.
     */
    @Override
    public long now() {
        return this.offsetUs;
    }
}
