package com.bitmovin.player.api.event.data;

import com.google.gson.annotations.SerializedName;

/**
 * Event that's triggered when the VR stereo view changed.
 */
public class VRStereoChangedEvent extends BitmovinPlayerEvent {
    /**
     * Whether VR stereo is enabled.
     */
    @SerializedName("stereo")
    public boolean stereo;

    /**
     * Unlike the sibling events there is no explicit super() call; Java inserts the implicit one.
     */
    public VRStereoChangedEvent(boolean stereo) {
        this.stereo = stereo;
    }

    public boolean isStereo() {
        return stereo;
    }
}
