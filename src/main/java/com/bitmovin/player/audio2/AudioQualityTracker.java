/*
 * Tracks the audio qualities of the local playback engine by overriding the hooks of
 * BaseQualitySelector. It turns each format into an AudioQuality and accepts only MIME types that
 * contain "audio". It reads the engine's current audio format as the selected one. A change of the
 * pending quality is emitted as PlayerEvent.AudioPlaybackQualityChanged, while a change of the
 * current quality is ignored. A format that is filtered out raises a MediaFiltered warning on the
 * owning source. Manual selection is reported as disabled.
 */
package com.bitmovin.player.audio2;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bitmovin.player.api.deficiency.SourceWarningCode;
import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.api.event.SourceEvent;
import com.bitmovin.player.api.media.audio.quality.AudioQuality;
import com.bitmovin.player.core.PlayerEnvironment;
import com.bitmovin.player.core.PlayerSource;
import com.bitmovin.player.core.SourceStore;
import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.exo.PlayerEngine;
import com.bitmovin.player.quality2.BaseQualitySelector;
import com.bitmovin.player.trackselection.BitmovinTrackSelector;
import com.bitmovin.player.utils.MediaTimeUtils;
import com.google.android.exoplayer2.o1_2;
import com.google.android.exoplayer2.source.d1;
import com.google.android.exoplayer2.trackselection.t_2;

public class AudioQualityTracker extends BaseQualitySelector<AudioQuality> implements AudioQualityProvider {
  @Nullable
  private AudioQuality pendingQuality2;

  public AudioQualityTracker(
      @NonNull PlayerEventEmitter eventEmitter,
      @NonNull SourceStore sourceStore,
      @NonNull PlayerEnvironment playerEnvironment,
      @NonNull PlayerEngine playerAdapter,
      @NonNull BitmovinTrackSelector trackSelector,
      @NonNull t_2.b_2 adaptiveTrackSelectionFactory,
      @NonNull Handler rendererEventsHandler) {
    // AUTO is the quality handed to the base class as its automatic choice. attach() runs only
    // after super returns, so the base fields it may need are already set.
    super(1, AudioQualityProvider.AUTO, eventEmitter, sourceStore, playerEnvironment, playerAdapter, trackSelector, adaptiveTrackSelectionFactory, rendererEventsHandler);
    attach();
  }

  @Override
  public AudioQuality getPlaybackAudioData() {
    return pendingQuality;
  }

  @Override
  public String getFormatLabel(String id) {
    return null;
  }

  @Override
  public void onCurrentQualityChanged(AudioQuality previousQuality, AudioQuality currentQuality) {
    // do nothing
  }

  @Override
  public AudioQuality createQuality(o1_2 format) {
    // Integer division drops the remainder: a format.o of 128000 gives the label "128kbps", and
    // 127999 gives "127kbps".
    String label = (format.o / 1000) + "kbps";
    // When format.h is null, generateId() supplies the id, so every created quality has one.
    String id = format.h != null ? format.h : generateId();
    return new AudioQuality(id, label, format.o, format.p);
  }

  @Override
  public o1_2 getSelectedFormat() {
    return playerAdapter.getAudioFormat();
  }

  @Override
  public boolean isSelectionEnabled() {
    return false;
  }

  @Override
  public boolean isSupportedMimeType(String mimeType){
    // A null type is rejected. Any other type is accepted if "audio" appears anywhere in it, so
    // "audio/mp4a-latm" passes and "video/avc" does not.
    return mimeType != null && mimeType.contains("audio");
  }

  @Override
  public void onPendingQualityChanged(AudioQuality quality1, AudioQuality quality2) {
    eventEmitter.emit(new PlayerEvent.AudioPlaybackQualityChanged(quality1, quality2));
  }

  @Override
  public void updateQualities(d1 trackGroups) {
    // The base update runs first, and only then is a remembered quality re-applied.
    super.updateQualities(trackGroups);
    selectQualityByBitrate();
  }

  @Override
  public void handleUnsupportedFormat(@Nullable PlayerSource source, o1_2 format) {
    // With no owning source, the filtered format is dropped without any warning.
    if (source == null) return;
    // The warning text lists format.h, format.j, format.p and format.o in turn, so it shows null
    // when a field is unset.
    source.getSourceInfo().emitWarningEvent(new SourceEvent.Warning(SourceWarningCode.MediaFiltered, "The audio quality with ID " + format.h+ ", language " + format.j + ", codecs " + format.p + " and bitrate " + format.o + " was filtered out of the playback session"));
  }

  @Override
  public AudioQuality applyLabel(AudioQuality quality, String label) {
    // Builds a new AudioQuality that keeps the id, bitrate and codec and swaps only the label, so
    // the given object is left as it was.
    return new AudioQuality(quality.getId(), label, quality.getBitrate(), quality.getCodec());
  }

  @Override
  public void dispose() {
    super.dispose();
  }

  // Selects the quality with the remembered bitrate, or "auto" if none matches.
  private void selectQualityByBitrate() {
    final AudioQuality pendingQuality2 = this.pendingQuality2;
    if (pendingQuality2 == null) return;
    final int pendingQualityBitrate = pendingQuality2.getBitrate();
    this.pendingQuality2 = null;
    for (AudioQuality audioQuality: qualities) {
      if (MediaTimeUtils.areEqual(Integer.valueOf(audioQuality.getBitrate()), Integer.valueOf(pendingQualityBitrate))) {
        selectQuality(audioQuality.getId());
        return;
      }
    }
    selectQuality("auto");
  }
}
