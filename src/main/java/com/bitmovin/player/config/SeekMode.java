/*
 * Lists four seek modes and parcels each one as its ordinal, so the order of the constants is the
 * wire format.
 */
package com.bitmovin.player.config;

import android.os.Parcel;
import android.os.Parcelable;

public enum SeekMode implements Parcelable {
    EXACT, CLOSEST_SYNC, PREVIOUS_SYNC, NEXT_SYNC;

    public static final Parcelable.Creator<SeekMode> CREATOR = new Parcelable.Creator<SeekMode>() {

        @Override
        public SeekMode createFromParcel(Parcel in) {
            // This indexes values() with the stored ordinal, so NEXT_SYNC written as 3 reads back
            // as values()[3]. Reordering the constants changes what earlier parcels decode to, and
            // an int outside 0 to 3 throws ArrayIndexOutOfBoundsException.
            return SeekMode.values()[in.readInt()];
        }

        @Override
        public SeekMode[] newArray(int size) {
            return new SeekMode[size];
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
