/*
 * Extends the library's multi-segment representation with an extra start time in microseconds. The
 * other seven arguments pass straight to the superclass constructor.
 */
package com.bitmovin.player.dash;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;
import com.google.android.exoplayer2.source.dash.manifest.Descriptor;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.source.dash.manifest.SegmentBase;

import java.util.List;

public class TimedMultiSegmentRepresentation extends Representation.MultiSegmentRepresentation {

    /**
     * Holds the start time given at construction. It is final and is not read by any code in this
     * class.
     */
    private final long startTimeUs;

    public TimedMultiSegmentRepresentation(long revisionId, Format format, List<BaseUrl> baseUrls, SegmentBase.MultiSegmentBase segmentBase, List<Descriptor> essentialProperties, List<Descriptor> supplementalProperties, List<Descriptor> inbandEventStreams, long startTimeUs) {
        super(revisionId, format, baseUrls, segmentBase, essentialProperties, supplementalProperties, inbandEventStreams);
        this.startTimeUs = startTimeUs;
    }
}
