/*
 * Holds a media type and URL and writes both to a parcel, type first and URL second. The parcel
 * constructor reads them back in that same order, so the write and read sides must change
 * together.
 */
package com.bitmovin.player.config.media;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class MediaSource implements Parcelable {
    public MediaSourceType type;
    public String url;

    public MediaSource(MediaSourceType type, String url) {
        this.type = type;
        this.url = url;
    }

    public MediaSourceType getType() { return type; }
    public String getUrl() { return url; }

    @Override
    public int describeContents() {return 0; }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable stores the class name before the enum's own data, so reading needs
        // MediaSourceType's class loader.
        parcel.writeParcelable(type, i);
        parcel.writeString(url);
    }

    public MediaSource(Parcel in) {
        MediaSourceType readType = in.readParcelable(MediaSourceType.class.getClassLoader());
        if (readType != null) {
            type = readType;
        }
        url = in.readString();
    }
}
