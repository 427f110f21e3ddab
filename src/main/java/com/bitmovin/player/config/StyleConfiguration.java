package com.bitmovin.player.config;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * A configuration for player UI and UI element specific styling settings.
 */
public class StyleConfiguration extends Configuration {
    public static final Creator<StyleConfiguration> CREATOR = new Creator<StyleConfiguration>() {
        @Override
        public StyleConfiguration createFromParcel(Parcel parcel) {
            return new StyleConfiguration(parcel);
        }

        @Override
        public StyleConfiguration[] newArray(int size) {
            return new StyleConfiguration[size];
        }
    };

    /**
     * The JSON names below differ from the Java names; changing an annotation changes the
     * serialized format.
     */
    @SerializedName("ux")
    public boolean uiEnabled = true;
    /**
     * Deprecated but still parceled; removing it would shift the parcel layout.
     */
    @SerializedName("errors")
    @Deprecated
    public boolean showErrors = true;
    @SerializedName("css")
    public String playerUiCss = "file:///android_asset/bitmovinplayer-ui.css";
    @SerializedName("supplemental_css")
    public String supplementalPlayerUiCss = null;
    @SerializedName("js")
    public String playerUiJs = "file:///android_asset/bitmovinplayer-ui.js";
    @SerializedName("hideFirstFrame")
    public boolean hideFirstFrame = false;

    /**
     * Creates a new style configuration from a {@link Parcel}.
     *
     * @param parcel The source {@link Parcel}.
     */
    public StyleConfiguration(Parcel parcel) {
        super(parcel);

        // Read order mirrors writeToParcel; booleans are one byte, where only 1 reads as true.
        uiEnabled = parcel.readByte() == 1;
        showErrors = parcel.readByte() == 1;
        // These strings may be null; readString returns null when null was written.
        playerUiCss = parcel.readString();
        supplementalPlayerUiCss = parcel.readString();
        playerUiJs = parcel.readString();
        hideFirstFrame = parcel.readByte() == 1;
    }

    /**
     * Creates a new style configuration.
     */
    public StyleConfiguration() {
        super();
    }

    /**
     * Gets whether the player UI is enabled.
     * Defaults to enabled.
     *
     * @return {@code true} if enabled, {@code false} otherwise.
     * @deprecated replaced by {@link #isUiEnabled()}
     */
    @Deprecated
    public boolean getUiEnabled() {
        return isUiEnabled();
    }

    /**
     * Returns whether the player UI is enabled.
     * Defaults to enabled.
     *
     * @return {@code true} if enabled, {@code false} otherwise.
     */
    public boolean isUiEnabled() {
        return uiEnabled;
    }

    /**
     * Disables or enables the default player UI.
     *
     * @param enabled {@code true} to enable, {@code false} to disable.
     */
    public void setUiEnabled(boolean enabled) {
        this.uiEnabled = enabled;
    }

    /**
     * Gets whether to show errors in the player UI.
     *
     * @return {@code true} if enabled, {@code false} otherwise.
     * @deprecated
     */
    @Deprecated
    public boolean getShowErrors() {
        return showErrors;
    }

    /**
     * Returns whether to show errors in the player UI.
     *
     * @return {@code true} if enabled, {@code false} otherwise.
     * @deprecated
     */
    @Deprecated
    public boolean isShowErrors() {
        return showErrors;
    }

    /**
     * Enables or disables error messages being shown in the UI.
     *
     * @param showErrors {@code true} to enable, {@code false} to disable.
     * @deprecated
     */
    @Deprecated
    public void setShowErrors(boolean showErrors) {
        this.showErrors = showErrors;
    }

    /**
     * Returns the player UI's css file location.
     *
     * @return CSS location.
     */
    public String getPlayerUiCss() {
        return playerUiCss;
    }

    /**
     * Sets the player UI's css file location.
     *
     * @param playerUiCss CSS location.
     */
    public void setPlayerUiCss(String playerUiCss) {
        this.playerUiCss = playerUiCss;
    }

    /**
     * Returns the supplemental player UI's css file location.
     *
     * @return CSS location.
     */
    public String getSupplementalPlayerUiCss() {
        return supplementalPlayerUiCss;
    }

    /**
     * Sets the supplemental player UI's css file location.
     *
     * @param supplementalPlayerUiCss CSS location.
     */
    public void setSupplementalPlayerUiCss(String supplementalPlayerUiCss) {
        this.supplementalPlayerUiCss = supplementalPlayerUiCss;
    }

    /**
     * Returns the player UI's js file location.
     *
     * @return JS location.
     */
    public String getPlayerUiJs() {
        return playerUiJs;
    }

    /**
     * Sets the player UI's js file location.
     *
     * @param playerUiJs JS location.
     */
    public void setPlayerUiJs(String playerUiJs) {
        this.playerUiJs = playerUiJs;
    }

    /**
     * Returns whether the first video frame is hidden when loading the media before playback is
     * started.
     * <p>
     * Defaults to false.
     *
     * @return whether the first video frame is hidden if playback has not started yet
     */
    public boolean isHideFirstFrame() {
        return hideFirstFrame;
    }

    /**
     * Sets whether the first video frame should be hidden when loading media (before playback
     * is started.)
     *
     * @param hideFirstFrame whether the first video frame shall not be shown if playback has not started yet
     */
    public void setHideFirstFrame(boolean hideFirstFrame) {
        this.hideFirstFrame = hideFirstFrame;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout is byte, byte, string, string, string, byte; the Parcel constructor depends on
        // this order.
        dest.writeByte((byte) (uiEnabled ? 1 : 0));
        dest.writeByte((byte) (showErrors ? 1 : 0));
        dest.writeString(playerUiCss);
        dest.writeString(supplementalPlayerUiCss);
        dest.writeString(playerUiJs);
        dest.writeByte((byte) (hideFirstFrame ? 1 : 0));
    }
}
