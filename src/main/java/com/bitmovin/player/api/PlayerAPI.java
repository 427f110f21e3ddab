package com.bitmovin.player.api;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bitmovin.player.config.PlayerConfiguration;
import com.bitmovin.player.config.Thumbnail;
import com.bitmovin.player.config.advertising.AdItem;
import com.bitmovin.player.config.live.LowLatencySynchronizationConfiguration;
import com.bitmovin.player.config.media.SourceConfiguration;
import com.bitmovin.player.config.quality.AudioQuality;
import com.bitmovin.player.config.quality.VideoQuality;
import com.bitmovin.player.config.track.AudioTrack;
import com.bitmovin.player.config.track.SubtitleTrack;
import com.bitmovin.player.config.track.SubtitleTrackController;
import com.bitmovin.player.config.vr.Vector3;
import com.bitmovin.player.config.vr.ViewingDirection;
import com.bitmovin.player.vr.VrRenderer;
import com.bitmovin.player.vr.orientation.OrientationProvider;

/**
 * Times and durations are in seconds, and bitrates in bits per second. Ids for setAudio,
 * setSubtitle and the quality setters come from the matching getAvailable... arrays. The selected
 * quality from getVideoQuality or getAudioQuality can differ from the one in playback, which the
 * getPlayback... methods return. The catchup and fallback configurations may be null.
 */
public interface PlayerAPI {

    /**
     * Returns the list of currently available audio tracks
     *
     */
    public AudioTrack[] getAvailableAudio();

    /**
     * Returns the currently active audio track.
     *
     */
    public AudioTrack getAudio();

    /**
     * Sets the audio track that the player plays with the given audio track id to.
     *
     * @param id The id of the audio track as retrieved by getAvailableAudio().
     */
    public void setAudio(String id);

    /**
     * Add a subtitle or closed caption track to the player for an arbitrary time in the content.
     *
     * @param track The {@link SubtitleTrack} instance containing all the necessary properties for the subtitle or CC
     */
    @Deprecated
    public SubtitleTrackController addSubtitle(SubtitleTrack track);

    /**
     * Removes a subtitle or closed caption track from the player at an arbitrary time in the content.
     *
     * @param id The id of the subtitle track.
     **/
    public void removeSubtitle(String id);

    /**
     * Returns the currently active subtitle track.
     *
     */
    public SubtitleTrack getSubtitle();

    /**
     * Returns the list of currently available subtitle tracks.
     *
     */
    public SubtitleTrack[] getAvailableSubtitles();

    /**
     * Sets the subtitle track that the player plays with the given subtitle id to.
     *
     * @param id The id of the subtitle track as retrieved by getAvailableSubtitles().
     */
    public void setSubtitle(String id);

    /**
     * Returns the currently video quality which the user selected.
     * For checking which video quality has been committed for playback, use @see #getPlaybackVideoData().
     *
     */
    public VideoQuality getVideoQuality();

    /**
     * Returns the currently audio quality which the user selected.
     * For checking which audio quality has been committed for playback, use @see #getPlaybackAudioData().
     *
     */
    public AudioQuality getAudioQuality();

    /**
     * Selects the video quality that the player plays with to.
     *
     * @param identifier The ID of the video quality
     */
    public void setVideoQuality(String identifier);

    /**
     * Selects the audio quality that the player plays with to.
     *
     * @param identifier The ID of the audio quality
     */
    public void setAudioQuality(String identifier);

    /**
     * Returns the list of currently available video qualities.
     *
     */
    public VideoQuality[] getAvailableVideoQualities();

    /**
     * Returns the list of currently available audio qualities.
     *
     */
    public AudioQuality[] getAvailableAudioQualities();

    /**
     * Sets the maximum bitrate selectable by playback algorithm.
     *
     * @param maxBitrate Maximum selectable bitrate in bits per second
     */
    public void setMaxSelectableVideoBitrate(int maxBitrate);

    /**
     * Starts loading the given source into the player.
     * After loading has finished, playback can be started by e.g. {@link #play()}.
     *
     * @param source The {@link SourceConfiguration} to load
     */
    public void load(SourceConfiguration source);

    /**
     * Unloads the current source.
     */
    public void unload();

    /**
     * Gets value indicating whether content VR is currently viewed in stereo.
     *
     */
    public boolean isStereo();

    /**
     * Enables/disables stereo rendering (only valid for VR content).
     *
     * @param enabled Whether to enable stereo rendering.
     */
    public void setStereo(boolean enabled);

    /**
     * Preloads currently loaded source.
     */
    public void preload();

    /**
     * Begins playback of the loaded source.
     */
    public void play();

    /**
     * Pauses the playback of the loaded source.
     */
    public void pause();

    /**
     * Returns the flag that indicates if the player is in PLAYING state or not.
     *
     */
    public boolean isPlaying();

    /**
     * Returns the flag that indicates if the player is in PAUSED state or not.
     *
     */
    public boolean isPaused();

    /**
     * Returns the flag that indicates if the playback is stalled.
     *
     */
    public boolean isStalled();

    /**
     * Returns the flag that indicates if the player is in loaded for live stream or not.
     *
     */
    public boolean isLive();

    /**
     * Gets value indicating whether an ad is currently played.
     *
     */
    public boolean isAd();

    /**
     * Returns the max time-shift that is currently possible.
     *
     */
    public double getMaxTimeShift();

    /**
     * Returns the current latency.
     *
     */
    public double getLatency();

    /**
     * Returns the current playback target latency.
     *
     */
    public double getTargetLatency();

    /**
     * Sets the latency of the player playback.
     *
     * @param targetLatency target latency
     */
    public void setTargetLatency(double targetLatency);

    /**
     * Returns current catchup configuration for low latency synchronization.
     *
     */
    @Nullable
    public LowLatencySynchronizationConfiguration getCatchupConfiguration();

    /**
     * Sets current catchup configuration for low latency synchronization.
     *
     * @param catchupConfiguration catchup configuration
     */
    public void setCatchupConfiguration(LowLatencySynchronizationConfiguration catchupConfiguration);

    /**
     * Returns current fallback configuration for low latency synchronization.
     *
     */
    @Nullable
    public LowLatencySynchronizationConfiguration getFallbackConfiguration();

    /**
     * Sets current fallback configuration for low latency synchronization.
     *
     * @param fallbackConfiguration fallback configuration
     */
    public void setFallbackConfiguration(LowLatencySynchronizationConfiguration fallbackConfiguration);

    /**
     * Shifts the live playback position.
     *
     * @param timeShift_sec The time seconds to shift.
     */
    public void timeShift(double timeShift_sec);

    /**
     * Sets playback speed.
     *
     * @param playbackSpeed The playback speed.
     */
    public void setPlaybackSpeed(float playbackSpeed);

    /**
     * Returns the playback speed that is currently used.
     *
     */
    public float getPlaybackSpeed();

    /**
     * Returns the current playback position, in seconds.
     *
     */
    public double getCurrentTime();

    /**
     * Returns the current timeshift value.
     *
     */
    public double getTimeShift();

    /**
     * Returns the duration, in seconds.
     *
     */
    public double getDuration();

    /**
     * Seeks the player to the given time.
     *
     * @param time the position to seek to, in seconds
     */
    public void seek(double time);

    /**
     * Returns current quality of the playback data.
     * This may differ from the value that was returned by {@link #getVideoQuality()}.
     *
     */
    public VideoQuality getPlaybackVideoData();

    /**
     * Returns current quality of the audio playback data.
     * This may differ from the value that was returned by {@link #getAudioQuality()}.
     *
     */
    public AudioQuality getPlaybackAudioData();

    /**
     * Returns the number of dropped frames of the current playback session.
     *
     */
    public int getDroppedVideoFrames();

    /**
     * Deprecated. getBuffer() returns the buffer API covering the video, audio and subtitle
     * buffers.
     */
    @Deprecated
    public double getAudioBufferLength();

    /**
     * Deprecated, like getAudioBufferLength.
     */
    @Deprecated
    public double getVideoBufferLength();

    /**
     * Sets volume.
     *
     * @param volume The volume to set.
     */
    public void setVolume(int volume);

    /**
     * Returns the current volume setting.
     *
     */
    public int getVolume();

    /**
     * Mutes the player.
     */
    public void mute();

    /**
     * Unmutes the player.
     */
    public void unmute();

    /**
     * Reports mute state, which is set through mute() and unmute() rather than setVolume.
     */
    public boolean isMuted();

    /**
     * Cleans up all resources used by the player.
     */
    public void destroy();

    /**
     * Appends an ad item to the list of scheduled ads.
     *
     * @param adItem The instance of an AdItem object.
     */
    public void scheduleAd(AdItem adItem);

    /**
     * Skips the currently playing ad.
     */
    public void skipAd();

    /**
     * Returns the buffer api object to modify the video, audio and subtitle buffers.
     *
     */
    public BufferApi getBuffer();

    /**
     * Obtains the configuration object of the player.
     *
     * @return the current configuration
     */
    public PlayerConfiguration getConfig();

    /**
     * Sets up the player using configuration.
     *
     * @param configuration The player configuration to be used for setup.
     */
    public void setup(PlayerConfiguration configuration);

    /**
     * Takes the output surface directly.
     */
    public void setSurface(Surface surface);

    /**
     * Takes a SurfaceHolder instead, for callers that hold the holder rather than the Surface.
     */
    public void setSurface(SurfaceHolder surfaceHolder);

    /**
     * Returns the thumbnail instance for the given time, if any.
     *
     * @param time the point in time at which the thumbnail should be returned
     */
    public Thumbnail getThumbnail(double time);

    /**
     * Returns the current viewing direction of the player.
     *
     */
    public ViewingDirection getViewingDirection();

    /**
     * Enable gyroscope for VR rendering.
     */
    public void enableGyroscope();

    /**
     * Disable gyroscope for VR rendering.
     */
    public void disableGyroscope();

    /**
     * Gets a value indicating whether gyroscopic VR camera movement is enabled or not.
     *
     */
    public boolean isGyroscopeEnabled();

    /**
     * Enable touch controls for VR rendering.
     */
    public void enableTouchControl();

    /**
     * Disable touch controls for VR rendering.
     */
    public void disableTouchControl();

    /**
     * Gets a value indicating whether touch control for VR camera movement is enabled or not.
     *
     */
    public boolean isTouchControlEnabled();

    /**
     * Set the orientation provider for gyroscopic control of the VR camera.
     */
    public void setGyroscopicOrientationProvider(OrientationProvider orientationProvider);

    /**
     * Returns the orientation provider that is used for driving the VR camera using the device gyroscope.
     *
     */
    public OrientationProvider getGyroscopicOrientationProvider();

    /**
     * Set the orientation provider which should be used for driving the VR camera using touch events.
     */
    public void setTouchOrientationProvider(OrientationProvider orientationProvider);

    /**
     * Returns the orientation provider that is used for driving the VR camera using touch events.
     *
     */
    public OrientationProvider getTouchOrientationProvider();

    /**
     * Sets the VrRenderer instance which is called.
     *
     * @param vrRenderer the VR renderer
     */
    public void setVrRenderer(VrRenderer vrRenderer);

    /**
     * Changes the current viewing direction of the player by a relative amount.
     *
     * @param direction The direction which should be added to the current camera orientation
     */
    public void moveViewingDirection(Vector3 direction);

    /**
     * Sets the viewing direction of the player.
     *
     * @param direction The direction to which the current camera orientation is set
     */
    public void setViewingDirection(ViewingDirection direction);

    /**
     * Returns the minimum change in the viewing direction that triggers
     * the onViewingDirectionChange event.
     *
     */
    public double getViewingDirectionChangeThreshold();

    /**
     * Sets the minimum change in the viewing direction that triggers
     * the onViewingDirectionChange event.
     *
     * @param threshold The threshold to be set
     */
    public void setViewingDirectionChangeThreshold(double threshold);

    /**
     * Returns the minimum interval between triggering the onViewingDirectionChange event.
     *
     */
    public double getViewingDirectionChangeEventInterval();

    /**
     * Sets the minimum interval between triggering the onViewingDirectionChange event.
     *
     * @param interval The interval to be set
     */
    public void setViewingDirectionChangeEventInterval(double interval);

    /**
     * Sets view group in which ads will be displayed.
     *
     * @param adViewGroup view group to use for ads
     */
    public void setAdViewGroup(ViewGroup adViewGroup);
}
