/*
 * Follows the video qualities of a cast session through two private cast events. The constructor
 * hands AUTO_QUALITY, the cast player, emitter and store to AbstractQualityManager, stores two
 * listeners and calls register(), which subscribes them after the superclass registration;
 * dispose() removes them before the superclass teardown. The available-qualities event replaces
 * the quality list, and the remote-change event updates selectedQuality and emits
 * VideoQualityChanged.
 */
package com.bitmovin.player.quality;

import androidx.annotation.NonNull;

import com.bitmovin.player.api.event.SourceEvent;
import com.bitmovin.player.api.media.video.quality.VideoQuality;
import com.bitmovin.player.cast.CastPlayer2;
import com.bitmovin.player.core.SourceStore;
import com.bitmovin.player.event.PrivateCastEvent;
import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.events.TimedEventListener;
import com.bitmovin.player.quality2.AbstractQualityManager;

public class CastVideoQualityTracker extends AbstractQualityManager<VideoQuality> implements PlaybackQualityProvider {
    private final TimedEventListener<PrivateCastEvent.GetAvailableVideoQualities> availableQualitiesListener;
    private final TimedEventListener<PrivateCastEvent.RemoteVideoQualityChanged> remoteQualityListener;

    public CastVideoQualityTracker(@NonNull CastPlayer2 castPlayer,
                                   @NonNull PlayerEventEmitter eventEmitter,
                                   @NonNull SourceStore sourceStore) {
        super(PlaybackQualityProvider.AUTO_QUALITY, castPlayer, eventEmitter, sourceStore);
        // Both listeners must be assigned before register() below, because register() subscribes
        // these fields and would otherwise pass null.
        availableQualitiesListener = this::onAvailableVideoQualities;
        remoteQualityListener = this::onRemoteVideoQualityChanged;
        register();
    }

    @Override
    public void dispose() {
        // The stored listener objects are passed back, since a newly evaluated this:: reference is
        // not guaranteed to be the object that was subscribed.
        eventBus.unsubscribe(availableQualitiesListener);
        eventBus.unsubscribe(remoteQualityListener);
        super.dispose();
    }

    @Override
    public VideoQuality getPlaybackVideoData() {
        // Returns null while playerState is unset.
        return playerState != null ? playerState.getPlaybackVideoData() : null;
    }

    @Override
    public void register() {
        super.register();
        eventBus.subscribeType(PrivateCastEvent.GetAvailableVideoQualities.class, availableQualitiesListener);
        eventBus.subscribeType(PrivateCastEvent.RemoteVideoQualityChanged.class, remoteQualityListener);
    }

    @Override
    public VideoQuality applyLabel(VideoQuality input, String label) {
        return new VideoQuality(
                input.getId(),
                label,
                input.getBitrate(),
                input.getCodec(),
                input.getFrameRate(),
                input.getWidth(),
                input.getHeight()
        );
    }

    private void onAvailableVideoQualities(PrivateCastEvent.GetAvailableVideoQualities params) {
        setQualities(params.getVideoQualities());
    }

    private void onRemoteVideoQualityChanged(PrivateCastEvent.RemoteVideoQualityChanged params) {
        if (params.getTargetQualityId() == null) {
            return;
        }

        final VideoQuality target = findQuality(params.getTargetQualityId());
        // If findQuality gives null for the source id, any non-null target differs from it and the
        // event reports a change from null, e.g. an unknown source "a" and a found target "b" emit
        // VideoQualityChanged(null, b).
        final VideoQuality old = findQuality(params.getSourceQualityId());

        // The comparison is by reference; a missing target, or one that resolves to the same
        // object as old, leaves selectedQuality unchanged and emits nothing.
        if (target != null && target != old) {
            selectedQuality = target;
            eventEmitter.emit(new SourceEvent.VideoQualityChanged(old, target));
        }
    }
}
