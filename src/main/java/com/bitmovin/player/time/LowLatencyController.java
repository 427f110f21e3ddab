/*
 * Declares the contract for live latency control: a target latency, plus catch-up and fallback
 * synchronization configs that can be read and replaced. It also offers readouts of playback rate,
 * latency, duration, time shift and maximum time shift, listener registration, and disposal
 * through Disposable.
 */
package com.bitmovin.player.time;

import androidx.annotation.Nullable;

import com.bitmovin.player.api.live.LowLatencySynchronizationConfig;
import com.bitmovin.player.core.Disposable;
import com.bitmovin.player.core.PlaybackService;

public interface LowLatencyController extends Disposable {
    void addListener(PlaybackService listener);

    double getPlaybackRate();

    /**
     * Nullable, so callers must handle the case where no catch-up config is set.
     */
    @Nullable LowLatencySynchronizationConfig getCatchupConfig();

    double getDuration();

    @Nullable LowLatencySynchronizationConfig getFallbackConfig();

    double getLatency();

    double getMaxTimeShift();

    double getTargetLatency();

    double getTimeShift();

    void setCatchupConfig(LowLatencySynchronizationConfig value);

    void setFallbackConfig(LowLatencySynchronizationConfig value);

    void setTargetLatency(double value);
}
