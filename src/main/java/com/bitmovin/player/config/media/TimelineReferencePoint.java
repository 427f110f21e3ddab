/*
 * Names the two ends of a timeline, START and END, and parcels each one as its ordinal.
 */
package com.bitmovin.player.config.media;

import android.os.Parcel;
import android.os.Parcelable;

public enum TimelineReferencePoint implements Parcelable {
    START,
    END;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ordinal is stored, so the order of the constants is part of the parcel format.
        dest.writeInt(ordinal());
    }

    public static final Creator<TimelineReferencePoint> CREATOR = new Creator<TimelineReferencePoint>() {
        @Override
        public TimelineReferencePoint createFromParcel(Parcel in) {
            // Decodes the ordinal: START reads from 0 and END from 1. Any other int throws
            // ArrayIndexOutOfBoundsException.
            return TimelineReferencePoint.values()[in.readInt()];
        }

        @Override
        public TimelineReferencePoint[] newArray(int size) {
            return new TimelineReferencePoint[size];
        }
    };
}
