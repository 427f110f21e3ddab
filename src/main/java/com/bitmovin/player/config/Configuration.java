package com.bitmovin.player.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The base class of all configuration types.
 */
public abstract class Configuration implements Parcelable {

    /**
     * Creates a new Configuration from a {@link Parcel}.
     *
     * @param parcel The source {@link Parcel}.
     */
    public Configuration(Parcel parcel) {
    }

    /**
     * Creates a new Configuration.
     */
    public Configuration() {
    }

    /**
     * Reports no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Subclasses must write fields in exactly the order their Parcel constructors read them back.
     */
    @Override
    public abstract void writeToParcel(Parcel dest, int flags);
}
