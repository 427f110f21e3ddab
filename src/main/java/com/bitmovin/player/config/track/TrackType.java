/*
 * Lists the track kinds text, thumbnail and audio, and makes them Parcelable by writing only the
 * ordinal.
 */
package com.bitmovin.player.config.track;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("WeakerAccess")
public enum TrackType implements Parcelable {
    TEXT,
    THUMBNAIL,
    AUDIO;

    public static final Parcelable.Creator<TrackType> CREATOR = new Parcelable.Creator<TrackType>() {
        @Override
        public TrackType createFromParcel(Parcel in) {
            // Reads the ordinal back as an index into values(), so reordering the constants
            // changes what an ordinal decodes to. An out-of-range int throws
            // ArrayIndexOutOfBoundsException.
            return values()[in.readInt()];
        }

        @Override
        public TrackType[] newArray(int size) {
            return new TrackType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
