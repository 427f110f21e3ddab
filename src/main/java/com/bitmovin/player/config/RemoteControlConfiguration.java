package com.bitmovin.player.config;

import android.os.Parcel;

import com.bitmovin.player.json.RemoteControlConfigurationAdapter;
import com.google.gson.annotations.JsonAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import player.internal.util.checks.NullChecks;

/**
 * A configuration for Remote Control specific settings.
 */

@JsonAdapter(RemoteControlConfigurationAdapter.class)
public class RemoteControlConfiguration extends Configuration {
    public static final Creator<RemoteControlConfiguration> CREATOR = new Creator<RemoteControlConfiguration>() {
        @Override
        public RemoteControlConfiguration createFromParcel(Parcel parcel) {
            return new RemoteControlConfiguration(parcel);
        }

        @Override
        public RemoteControlConfiguration[] newArray(int size) {
            return new RemoteControlConfiguration[size];

        }
    };

    public String receiverStylesheetUrl = null;
    /**
     * Sent as string pairs. The setter refuses null, but the getter returns this map itself, so
     * callers can edit it in place.
     */
    public Map<String, String> customReceiverConfiguration = new HashMap<>();
    public boolean castEnabled = true;

    /**
     * Creates a new Remote Control configuration from a {@link Parcel}.
     *
     * @param parcel The source {@link Parcel}.
     */
    public RemoteControlConfiguration(Parcel parcel) {
        super(parcel);
        receiverStylesheetUrl = parcel.readString();
        // Entry count written by writeToParcel; with zero or a negative count no entries are read.
        int n = parcel.readInt();

        for (int i = 0; i < n; i++) {
            // Key and value are read in the order written; a repeated key keeps the last value.
            customReceiverConfiguration.put(parcel.readString(), parcel.readString());
        }

        // Any non-zero byte counts as enabled.
        castEnabled = parcel.readByte() != 0;
    }

    /**
     * Creates a new Remote Control configuration.
     */
    public RemoteControlConfiguration() {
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
     * Returns the custom receiver configuration as a String/String map.
     *
     * @return A Map used to configure the player on the cast device.
     */
    public Map<String, String> getCustomReceiverConfiguration() {
        return customReceiverConfiguration;
    }

    /**
     * Returns whether Cast functionality is enabled or disabled.
     * Defaults to enabled.
     *
     * @return {@code true} if enabled, {@code false} otherwise.
     */
    public boolean isCastEnabled() {
        return castEnabled;
    }

    /**
     * Sets the URL to the CSS file used to style the player UI in Cast applications.
     *
     * @param stylesheetUrl The URL to the CSS file.
     */
    public void setReceiverStylesheetUrl(String stylesheetUrl) {
        this.receiverStylesheetUrl = stylesheetUrl;
    }

    /**
     * Advanced configuration API, where additional properties of the player can be set
     * at the receiver device.
     *
     * @param customReceiverConfiguration A Map used to configure the player on the cast device.
     */
    public void setCustomReceiverConfiguration(Map<String, String> customReceiverConfiguration) {
        NullChecks.checkNotNull(customReceiverConfiguration);
        this.customReceiverConfiguration = customReceiverConfiguration;
    }

    /**
     * Enables or disables Cast functionality.
     * Cast is enabled by default.
     *
     * @param enabled {@code true} to enable, {@code false} to disable.
     */
    public void setCastEnabled(boolean enabled) {
        this.castEnabled = enabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(receiverStylesheetUrl);

        // Layout: entry count, then key and value strings alternately, then castEnabled as one
        // byte. Example: a map {a=b} writes 1, "a", "b".
        Set<Map.Entry<String, String>> entrySet = customReceiverConfiguration.entrySet();
        dest.writeInt(entrySet.size());
        for (Map.Entry<String, String> entry : entrySet) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }

        dest.writeByte((byte) (castEnabled ? 1 : 0));
    }
}
