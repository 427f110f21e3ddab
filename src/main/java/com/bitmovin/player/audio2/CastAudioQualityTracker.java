/*
 * Keeps the list of audio qualities for a cast session up to date from private cast events instead
 * of from a local engine. One listener replaces the list of qualities when the available qualities
 * arrive. Another moves the selection and emits SourceEvent.AudioQualityChanged when the remote
 * side reports a switch. Both listeners are subscribed in register() and removed in dispose(). The
 * playback audio data comes from the inherited playerState.
 */
package com.bitmovin.player.audio2;

import androidx.annotation.NonNull;

import com.bitmovin.player.api.event.SourceEvent;
import com.bitmovin.player.api.media.audio.quality.AudioQuality;
import com.bitmovin.player.casting.PlayerState;
import com.bitmovin.player.cast.CastPlayer2;
import com.bitmovin.player.core.SourceStore;
import com.bitmovin.player.event.PrivateCastEvent;
import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.events.TimedEventListener;
import com.bitmovin.player.quality2.AbstractQualityManager;

public class CastAudioQualityTracker extends AbstractQualityManager<AudioQuality> implements AudioQualityProvider {
  private final TimedEventListener<PrivateCastEvent.GetAvailableAudioQualities> audioQualitiesListener;
  private final TimedEventListener<PrivateCastEvent.RemoteAudioQualityChanged> qualityChangeListener;

  public CastAudioQualityTracker(
      @NonNull CastPlayer2 castPlayer,
      @NonNull PlayerEventEmitter eventEmitter,
      @NonNull SourceStore sourceStore) {
    super(AudioQualityProvider.AUTO, castPlayer, eventEmitter, sourceStore);
    // The method references are stored once in final fields, so dispose() can unsubscribe the very
    // objects that register() subscribed. They are assigned before register() is called, so
    // non-null listeners are subscribed.
    audioQualitiesListener = this::onAvailableAudioQualities;
    qualityChangeListener = this::onRemoteAudioQualityChanged;
    register();
  }

  @Override
  public AudioQuality getPlaybackAudioData() {
    PlayerState state = playerState;
    // playerState is read into a local once, so the null check and the call use the same object;
    // the result is null until a state exists.
    return state != null ? state.getPlaybackAudioData() : null;
  }

  @Override
  public void register() {
    super.register();
    eventBus.subscribeType(PrivateCastEvent.GetAvailableAudioQualities.class, audioQualitiesListener);
    eventBus.subscribeType(PrivateCastEvent.RemoteAudioQualityChanged.class, qualityChangeListener);
  }

  @Override
  public void dispose() {
    // Unsubscribing happens before super.dispose(), so neither listener runs while the base class
    // is being torn down.
    eventBus.unsubscribe(audioQualitiesListener);
    eventBus.unsubscribe(qualityChangeListener);
    super.dispose();
  }

  @Override
  public AudioQuality applyLabel(AudioQuality audioQuality, String label) {
    return new AudioQuality(audioQuality.getId(), label, audioQuality.getBitrate(), audioQuality.getCodec());
  }

  private void onAvailableAudioQualities(PrivateCastEvent.GetAvailableAudioQualities event) {
    setQualities(event.getAudioQualities());
  }

  private void onRemoteAudioQualityChanged(PrivateCastEvent.RemoteAudioQualityChanged event) {
    // An event without a target id is ignored and leaves the selection and events unchanged.
    if (event.getTargetQualityId() == null) return;
    AudioQuality currentQuality = findQuality(event.getTargetQualityId());
    AudioQuality previousQuality = findQuality(event.getSourceQualityId());
    // findQuality may return null for either id. An event is emitted only when the target is known
    // and is a different object from the source quality. A null previous quality is passed on as
    // is.
    if (currentQuality != null && currentQuality != previousQuality) {
      selectedQuality = currentQuality;
      eventEmitter.emit(new SourceEvent.AudioQualityChanged(previousQuality, currentQuality));
    }
  }
}
