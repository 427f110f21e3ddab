/*
 * Lists the two playback orders, sequential and shuffled, and parcels each one as its ordinal.
 */
package com.bitmovin.player.config.media;

import android.os.Parcel;
import android.os.Parcelable;

public enum PlaybackType implements Parcelable {
    SEQUENTIAL,
    SHUFFLE;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static final Creator<PlaybackType> CREATOR = new Creator<PlaybackType>() {
        @Override
        public PlaybackType createFromParcel(Parcel in) {
            // Indexes values() with the int that writeToParcel stored. For example, SHUFFLE
            // round-trips as 1, and any int outside 0..1 throws ArrayIndexOutOfBoundsException.
            return PlaybackType.values()[in.readInt()];
        }

        @Override
        public PlaybackType[] newArray(int size) {
            return new PlaybackType[size];
        }
    };
}
