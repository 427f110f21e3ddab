package com.bitmovin.player.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A resource specified by an HTTP URL.
 */
public class URLResource implements Parcelable {
    public static final Creator<URLResource> CREATOR = new Creator<URLResource>() {
        @Override
        public URLResource createFromParcel(Parcel parcel) {
            return new URLResource(parcel);
        }

        @Override
        public URLResource[] newArray(int size) {
            return new URLResource[size];
        }
    };

    /**
     * Public and unchecked; null when constructed with null or read from a parcel where null was
     * written.
     */
    public String url;

    /**
     * Creates a new HTTP URL resource from a {@link Parcel}.
     *
     * @param parcel The source {@link Parcel}.
     */
    public URLResource(Parcel parcel) {
        // Reads the one string that writeToParcel writes; no base class data precedes it.
        url = parcel.readString();
    }

    /**
     * Creates a new HTTP URL resource.
     *
     * @param url The URL of the resource.
     */
    public URLResource(String url) {
        this.url = url;
    }

    /**
     * Returns the URL.
     *
     * @return The URL.
     */
    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }
}
