/*
 * Media source whose type is always HLS, rebuilt from a parcel through CREATOR.
 */
package com.bitmovin.player.config.media;

import android.os.Parcel;

public class HLSSource extends AdaptiveSource { 
    /**
     * @param url URL to .m3u8 file
     */
    public HLSSource(String url) {
        // The type is fixed here, so any URL is accepted without looking at its ending.
        super(MediaSourceType.HLS, url);
    }

    public HLSSource(Parcel in) {
        // Reads the type and then the URL, the order MediaSource.writeToParcel wrote them.
        super(in);
    }

    public static final Creator<HLSSource> CREATOR = new Creator<HLSSource>() {
        @Override
        public HLSSource createFromParcel(Parcel in) {
            return new HLSSource(in);
        }

        @Override
        public HLSSource[] newArray(int size) {
            return new HLSSource[size];
        }
    };
}
