/*
 * Media source whose type is always SMOOTH, rebuilt from a parcel through CREATOR.
 */
package com.bitmovin.player.config.media;

import android.os.Parcel;

public class SmoothSource extends AdaptiveSource {
    public SmoothSource(String url) {
        // Any URL is accepted here, and the type is fixed regardless of whether the URL has an
        // .ism or Manifest ending.
        super(MediaSourceType.SMOOTH, url);
    }

    public SmoothSource(Parcel in) {
        super(in);
    }

    public static final Creator<SmoothSource> CREATOR = new Creator<SmoothSource>() {
        @Override
        public SmoothSource createFromParcel(Parcel in) {
            return new SmoothSource(in);
        }

        @Override
        public SmoothSource[] newArray(int size) {
            return new SmoothSource[size];
        }
    };
}
