package com.bitmovin.player.config;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * A configuration for Cast specific settings.
 */

@Deprecated
public class CastConfiguration extends Configuration {
    /**
     * Rebuilds instances through the Parcel constructor, which must read fields in the same order
     * writeToParcel writes them.
     */
    public static final Creator<CastConfiguration> CREATOR = new Creator<CastConfiguration>() {
        @Override
        public CastConfiguration createFromParcel(Parcel parcel) {
            return new CastConfiguration(parcel);
        }

        @Override
        public CastConfiguration[] newArray(int size) {
            return new CastConfiguration[size];
        }
    };

    @SerializedName("receiverStylesheetUrl")
    public String receiverStylesheetUrl = null;

    /**
     * Creates a new Cast configuration from a {@link Parcel}.
     *
     * @param parcel The source {@link Parcel}.
     */
    public CastConfiguration(Parcel parcel) {
        super(parcel);
        // Counterpart of the single writeString in writeToParcel; both must change together.
        receiverStylesheetUrl = parcel.readString();
    }

    /**
     * Creates a new Cast configuration.
     */
    public CastConfiguration() {
        super();
    }

    /**
     * Returns the URL to the CSS file used to style the player UI in Cast applications.
     *
     * @return The URL to the CSS file.
     */
    public String getReceiverStylesheetUrl() {
        return receiverStylesheetUrl;
    }

    /**
     * Sets the URL to the CSS file used to style the player UI in Cast applications.
     *
     * @param stylesheetUrl The URL to the CSS file.
     */
    public void setReceiverStylesheetUrl(String stylesheetUrl) {
        this.receiverStylesheetUrl = stylesheetUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only value written; the base class writes nothing, so this string is the whole
        // parcel content.
        dest.writeString(receiverStylesheetUrl);
    }
}
