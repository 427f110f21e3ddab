/*
 * Lists the four media source kinds and parcels each one by its ordinal alone.
 */
package com.bitmovin.player.config.media;

import android.os.Parcel;
import android.os.Parcelable;

public enum MediaSourceType implements Parcelable {
    DASH,
    SMOOTH,
    HLS,
    PROGRESSIVE;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is written, so reordering or inserting constants changes what earlier
        // parcels decode to.
        dest.writeInt(ordinal());
    }

    public static final Parcelable.Creator<MediaSourceType> CREATOR
            = new Parcelable.Creator<MediaSourceType>() {
        public MediaSourceType createFromParcel(Parcel in) {
            // Indexes values() with the stored int. For example, HLS is written as 2 and read back
            // as values()[2]. An int outside 0..3 throws ArrayIndexOutOfBoundsException.
            return MediaSourceType.values()[in.readInt()];
        }

        public MediaSourceType[] newArray(int size) {
            return new MediaSourceType[size];
        }
    };
}
