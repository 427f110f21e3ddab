/*
 * Abstract base that hands its type and URL, or a parcel, straight to MediaSource's constructors.
 */
package com.bitmovin.player.config.media;

import android.os.Parcel;

public abstract class AdaptiveSource extends MediaSource {
    public AdaptiveSource(MediaSourceType type, String url) {
        super(type, url);
    }

    public AdaptiveSource(Parcel in) {
        super(in);
    }
}
