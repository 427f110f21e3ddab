/*
 * Holds shared subtitle constants, and implementers also take on Disposable, which
 * SubtitleCueController implements through dispose.
 */
package com.bitmovin.player.subtitle2;

import com.bitmovin.player.api.media.subtitle.Cue;
import com.bitmovin.player.api.media.subtitle.SubtitleTrack;

public interface SubtitleDefaults extends com.bitmovin.player.core.Disposable {
    static public final Cue.AnchorType defaultPositionAnchor = Cue.AnchorType.AnchorTypeMiddle;
    /**
     * Reuses the position anchor, so both defaults are the middle anchor. SubtitleCueController
     * applies them to unset positions.
     */
    static public final Cue.AnchorType defaultLineAnchor = defaultPositionAnchor;
    static public final SubtitleTrack offTrack = new SubtitleTrack("", "off", "bitmovin-off", true, null);
}
