package com.bitmovin.player.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bitmovin.player.config.track.ForcedSubtitleCallback;
import com.google.gson.annotations.SerializedName;

import player.internal.util.checks.NullChecks;

/**
 * A configuration for basic playback settings.
 */
public class PlaybackConfiguration extends Configuration {
    public static final Creator<PlaybackConfiguration> CREATOR = new Creator<PlaybackConfiguration>() {
        @Override
        public PlaybackConfiguration createFromParcel(Parcel parcel) {
            return new PlaybackConfiguration(parcel);
        }

        @Override
        public PlaybackConfiguration[] newArray(int size) {
            return new PlaybackConfiguration[size];
        }
    };

    @SerializedName("autoplay")
    public boolean autoplayEnabled = false;
    @SerializedName("muted")
    public boolean muted = false;
    @SerializedName("timeShift")
    public boolean timeShiftEnabled = true;

    /**
     * Order matters: earlier entries are preferred. The getter and setter hand over this array
     * itself, so a caller's later edits change this configuration.
     */
    public String[] videoCodecPriority = new String[]{"av1", "hevc", "hvc", "vp9", "avc"};
    /**
     * Same ordering rule as videoCodecPriority; the trailing comma adds no element, so the default
     * has five entries.
     */
    public String[] audioCodecPriority = new String[]{"ec-3", "mp4a.a6", "ac-3", "mp4a.a5", "mp4a.40",};
    public boolean tunneledPlaybackEnabled = false;
    /**
     * Never null through setSeekMode, but the parcel constructor assigns whatever readParcelable
     * returns.
     */
    public SeekMode seekMode = SeekMode.EXACT;
    /**
     * Null means no callback; it survives parceling only if the instance also implements
     * Parcelable.
     */
    @Nullable public ForcedSubtitleCallback forcedSubtitleCallback = null;

    /**
     * Creates a new playback configuration from a {@link Parcel}.
     *
     * @param parcel The source {@link Parcel}.
     */
    public PlaybackConfiguration(Parcel parcel) {
        super(parcel);

        // Booleans travel as one byte each, where only 1 reads as true. The read order below
        // mirrors writeToParcel and must change together with it.
        autoplayEnabled = parcel.readByte() == 1;
        muted = parcel.readByte() == 1;
        timeShiftEnabled = parcel.readByte() == 1;
        videoCodecPriority = parcel.createStringArray();
        audioCodecPriority = parcel.createStringArray();
        tunneledPlaybackEnabled = parcel.readByte() == 1;
        // SeekMode writes its ordinal, so reordering its constants changes how stored parcels are
        // read.
        seekMode = parcel.readParcelable(SeekMode.class.getClassLoader());
        // Null when the original callback was absent or not Parcelable.
        forcedSubtitleCallback = parcel.readParcelable(ForcedSubtitleCallback.class.getClassLoader());
    }

    /**
     * Creates a new playback configuration.
     */
    public PlaybackConfiguration() {
        super();
    }

    /**
     * Returns whether playback should automatically start after the source is ready.
     * <p>
     * Defaults to disabled.
     *
     * @return {@code true} if enabled, {@code false} otherwise.
     * @deprecated replaced by {@link #isAutoplayEnabled()}
     */
    @Deprecated
    public boolean getAutoplayEnabled() {
        return isAutoplayEnabled();
    }

    /**
     * Returns whether playback should automatically start after the source is ready.
     * Defaults to disabled.
     *
     * @return {@code true} if enabled, {@code false} otherwise.
     */
    public boolean isAutoplayEnabled() {
        return autoplayEnabled;
    }

    /**
     * Sets whether playback should automatically start after the source is ready.
     * </p>
     * Defaults to disabled.
     *
     * @param enabled {@code true} to enable, {@code false} to disable.
     */
    public void setAutoplayEnabled(boolean enabled) {
        this.autoplayEnabled = enabled;
    }

    /**
     * Returns if the player starts muted at the beginning of the playback.
     *
     * @return {@code true} if muted, {@code false} otherwise.
     * @deprecated replaced by {@link #isMuted()}
     */
    @Deprecated
    public boolean getMuted() {
        return isMuted();
    }

    /**
     * Returns if the player starts muted at the beginning of the playback.
     *
     * @return {@code true} if muted, {@code false} otherwise.
     */
    public boolean isMuted() {
        return muted;
    }

    /**
     * Configures if the player starts muted at the beginning of the playback.
     *
     * @param muted {@code true} for muted, {@code false} for not muted.
     */
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    /**
     * Returns whether time-shift is enabled.
     *
     * @return {@code true} if time-shift is enabled, {@code false} otherwise.
     * @deprecated replaced by {@link #isTimeShiftEnabled()}
     */
    @Deprecated
    public boolean getTimeShiftEnabled() {
        return isTimeShiftEnabled();
    }

    /**
     * Returns whether time-shift is enabled.
     *
     * @return {@code true} if time-shift is enabled, {@code false} otherwise.
     */
    public boolean isTimeShiftEnabled() {
        return timeShiftEnabled;
    }

    /**
     * Configures whether time-shift is enabled.
     *
     * @param timeShiftEnabled {@code true} to enable, {@code false} to disable.
     */
    public void setTimeShiftEnabled(boolean timeShiftEnabled) {
        this.timeShiftEnabled = timeShiftEnabled;
    }

    /**
     * Returns the priority order settings for video codecs.
     *
     * @return An array of video codec priorities
     */
    public String[] getVideoCodecPriority() {
        return videoCodecPriority;
    }

    /**
     * Sets the priority order for video codecs.
     * <p>
     * Defaults to: ["av1", "hevc", "hvc", "vp9", "avc"]
     *
     * @param videoCodecPriority An array of video codec priorities
     */
    public void setVideoCodecPriority(String[] videoCodecPriority) {
        this.videoCodecPriority = videoCodecPriority;
    }

    /**
     * Returns the priority order settings for audio codecs.
     *
     * @return An array of audio codec priorities
     */
    public String[] getAudioCodecPriority() {
        return audioCodecPriority;
    }

    /**
     * Sets the priority order for audio codecs.
     * <p>
     * Defaults to: ["ec-3", "mp4a.a6", "ac-3", "mp4a.a5", "mp4a.40"]
     *
     * @param audioCodecPriority An array of audio codec priorities
     */
    public void setAudioCodecPriority(String[] audioCodecPriority) {
        this.audioCodecPriority = audioCodecPriority;
    }

    public boolean isTunneledPlaybackEnabled() {
        return tunneledPlaybackEnabled;
    }

    public void setTunneledPlaybackEnabled(boolean tunneledPlaybackEnabled) {
        this.tunneledPlaybackEnabled = tunneledPlaybackEnabled;
    }

    /**
     * Returns how the player should seek when a seek is called.
     *
     * @return A {@link SeekMode}
     */
    public SeekMode getSeekMode() {
        return this.seekMode;
    }

    /**
     * Sets how the player should seek when a seek is called.
     *
     * @param seekMode The {@link SeekMode} to be used on a seek
     */
    public void setSeekMode(@NonNull SeekMode seekMode) {
        // Rejects null so that seekMode always holds a constant after this call.
        NullChecks.checkNotNull(seekMode);
        this.seekMode = seekMode;
    }

    @Nullable
    public ForcedSubtitleCallback getForcedSubtitleCallback() {
        return forcedSubtitleCallback;
    }

    public void setForcedSubtitleCallback(@Nullable ForcedSubtitleCallback forcedSubtitleCallback) {
        this.forcedSubtitleCallback = forcedSubtitleCallback;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the parcel layout the Parcel constructor expects.
        dest.writeByte((byte) (autoplayEnabled ? 1 : 0));
        dest.writeByte((byte) (muted ? 1 : 0));
        dest.writeByte((byte) (timeShiftEnabled ? 1 : 0));
        dest.writeStringArray(videoCodecPriority);
        dest.writeStringArray(audioCodecPriority);
        dest.writeByte((byte) (tunneledPlaybackEnabled ? 1 : 0));
        dest.writeParcelable(seekMode, flags);

        // Only parcelable callbacks can be written; others are written as null
        dest.writeParcelable(forcedSubtitleCallback instanceof Parcelable ?
            (Parcelable) forcedSubtitleCallback : null, flags);
    }
}
