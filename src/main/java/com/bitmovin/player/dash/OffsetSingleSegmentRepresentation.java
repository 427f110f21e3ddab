/*
 * Extends the library's single-segment representation with an extra start time in microseconds.
 * Every other argument, including cacheKey and contentLength, passes unchanged to the superclass
 * constructor.
 */
package com.bitmovin.player.dash;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;
import com.google.android.exoplayer2.source.dash.manifest.Descriptor;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.source.dash.manifest.SegmentBase;

import java.util.List;

public class OffsetSingleSegmentRepresentation extends Representation.SingleSegmentRepresentation {

    /**
     * Holds the caller's start time in microseconds. It is set once in the constructor and has no
     * accessor in this class.
     */
    private final long startTimeUs;

    public OffsetSingleSegmentRepresentation(long revisionId, Format format, List<BaseUrl> baseUrls, SegmentBase.SingleSegmentBase segmentBase, List<Descriptor> essentialProperties, List<Descriptor> supplementalProperties, List<Descriptor> inbandEventStreams, String cacheKey, long contentLength, long startTimeUs) {
        super(revisionId, format, baseUrls, segmentBase, essentialProperties, supplementalProperties, inbandEventStreams, cacheKey, contentLength);

        this.startTimeUs = startTimeUs;
    }
}
