/*
 * Lists the VR content layouts. Gson maps each constant to the lowercase name in its
 * SerializedName, and Parcel transport writes the ordinal and reads it back through values().
 */
package com.bitmovin.player.config.vr;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public enum VRContentType implements Parcelable {
    @SerializedName("none")
    NONE,
    @SerializedName("sbs")
    SBS,
    @SerializedName("single")
    SINGLE,
    @SerializedName("tab")
    TAB;

    public static final Parcelable.Creator<VRContentType> CREATOR = new Parcelable.Creator<VRContentType>() {
        @Override
        public VRContentType createFromParcel(Parcel in) {
            // Decoding depends on the order of the constants: for example, ordinal 2 decodes to
            // SINGLE. Reordering or inserting constants changes what an ordinal that was already
            // written means, and an int outside 0 to 3 throws ArrayIndexOutOfBoundsException.
            return values()[in.readInt()];
        }

        @Override
        public VRContentType[] newArray(int size) {
            return new VRContentType[size];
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
