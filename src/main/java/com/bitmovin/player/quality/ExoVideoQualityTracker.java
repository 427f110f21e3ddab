/*
 * Selects and reports video qualities for an ExoPlayer-based engine on top of BaseQualitySelector,
 * using track type 2. The constructor calls attach(), which sets trackFilter as the track
 * selector's video quality listener before the superclass attach, then applies a width and height
 * limit taken from scopeProvider. init() loads the VideoAdaptation config that enables selection
 * and supplies labels. createQuality turns each Format into a VideoQuality; filtered formats raise
 * a MediaFiltered warning, and current-quality changes emit VideoQualityChanged.
 */
package com.bitmovin.player.quality;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bitmovin.player.api.deficiency.SourceWarningCode;
import com.bitmovin.player.api.event.SourceEvent;
import com.bitmovin.player.api.media.video.quality.VideoAdaptation;
import com.bitmovin.player.api.media.video.quality.VideoAdaptationData;
import com.bitmovin.player.api.media.video.quality.VideoQuality;
import com.bitmovin.player.core.PlayerEnvironment;
import com.bitmovin.player.core.PlayerSource;
import com.bitmovin.player.core.SourceStore;
import com.bitmovin.player.events.PlayerEventEmitter;
import com.bitmovin.player.exo.PlayerEngine;
import com.bitmovin.player.quality2.BaseQualitySelector;
import com.bitmovin.player.scope.ScopeProvider;
import com.bitmovin.player.trackselection.BitmovinTrackSelector;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.trackselection.b0_2;
import com.google.android.exoplayer2.trackselection.t_2;

public class ExoVideoQualityTracker extends BaseQualitySelector<VideoQuality> implements PlaybackQualityProvider {
    /**
     * Null until init() runs loadAdaptationConfig, and still null if the config yields none;
     * isSelectionEnabled reports whether it is set.
     */
    @Nullable
    private VideoAdaptation videoAdaptation;

    @Override
    public void onPendingQualityChanged(VideoQuality oldQuality, VideoQuality newQuality) {
        // Pending quality changes need no handling here.
    }

    public ExoVideoQualityTracker(@NonNull PlayerEventEmitter eventEmitter,
                                  @NonNull ScopeProvider scopeProvider,
                                  @NonNull SourceStore sourceStore,
                                  @NonNull PlayerEnvironment environment,
                                  @NonNull PlayerEngine engine,
                                  @NonNull BitmovinTrackSelector trackSelector,
                                  @NonNull t_2.b_2 trackSelectionFactory,
                                  @NonNull Handler handler) {
        super(
                2, // video track type
                PlaybackQualityProvider.AUTO_QUALITY,
                eventEmitter,
                sourceStore,
                environment,
                engine,
                trackSelector,
                trackSelectionFactory,
                handler
        );

        // Runs from the constructor, so the video quality listener is registered before the
        // resolution limit below is applied.
        attach();

        // The limit uses the scope's width and height as read at construction; this class applies
        // it nowhere else.
        applyResolutionLimit(
                scopeProvider.getScope().getWidth(),
                scopeProvider.getScope().getHeight()
        );
    }

    private void loadAdaptationConfig() {
        // formatSupport comes from BaseQualitySelector; each call reads the configuration anew and
        // replaces any earlier value.
        videoAdaptation = formatSupport.getConfig().getAdaptationConfig().getVideoAdaptation();
    }

    @Override
    public void init() {
        loadAdaptationConfig();
    }

    @Override
    public void attach() {
        trackSelector.setVideoQualityListener(trackFilter);

        super.attach();
    }

    @Override
    public void dispose() {
        // Detaches trackFilter from the track selector before the superclass teardown, so the
        // selector no longer holds this tracker's filter.
        trackSelector.setVideoQualityListener(null);
        super.dispose();
    }

    @Override
    public VideoQuality createQuality(Format format) {
        // Example: x 1280, y 720 and o 2500000 give the label "1280x720, 2500kbps".
        final String label = format.x + "x" + format.y + ", " + format.o / 1000 + "kbps";
        // When h is null, the id comes from BaseQualitySelector.generateId() instead.
        final String id = format.h != null ? format.h : BaseQualitySelector.generateId();
        return new VideoQuality(
                id,
                label,
                format.o,
                format.p,
                format.z,
                format.x,
                format.y
        );
    }

    @Override
    public VideoQuality applyLabel(VideoQuality input, String label) {
        // Copies every field of input into a new VideoQuality except the label; input itself is
        // not modified here.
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

    @Override
    public VideoQuality getPlaybackVideoData() {
        // Returns pendingQuality rather than the current selection; onPendingQualityChanged does
        // nothing, so no event accompanies a pending change.
        return pendingQuality;
    }

    @Override
    public boolean isSelectionEnabled() {
        return videoAdaptation != null;
    }

    @Override
    public Format getSelectedFormat() {
        // Reads the format from playerAdapter, a superclass field, rather than from any quality
        // stored here.
        return playerAdapter.getVideoFormat();
    }

    @Override
    public boolean isSupportedMimeType(String mimeType) {
        // This is a substring test: "video/mp4" and "application/video" pass, while "audio/mp4"
        // and null fail.
        return mimeType != null && mimeType.contains("video");
    }

    private void applyResolutionLimit(int maxWidth, int maxHeight) {
        b0_2.a_2 builder = trackSelector.getParameters().a()
                .K(maxWidth, maxHeight, true);

        trackSelector.setParameters(builder.A());
    }

    @Override
    public String getFormatLabel(String id) {
        // Wraps the id in VideoAdaptationData, hands it to the VideoAdaptation loaded by init(),
        // and returns that string as the label.
        return videoAdaptation.onVideoAdaptation(new VideoAdaptationData(id));
    }

    @Override
    public void handleUnsupportedFormat(@Nullable PlayerSource source, final Format format) {
        // With no source there is nowhere to emit the warning, so the filtered format is dropped
        // without notice.
        if (source == null) {
            return;
        }

        final SourceEvent.Warning warning = new SourceEvent.Warning(
                SourceWarningCode.MediaFiltered,
                "The video quality with ID " + format.h + ", codecs " + format.p +
                        ", width " + format.x + ", height " + format.y + " and bitrate " +
                        format.o + " was filtered out of the playback session"
        );

        // Warnings go through the source's SourceInfo, whereas quality changes go through the
        // player eventEmitter in onCurrentQualityChanged.
        source.getSourceInfo().emitWarningEvent(warning);
    }

    @Override
    public void onCurrentQualityChanged(VideoQuality old, VideoQuality newTrack) {
        eventEmitter.emit(new SourceEvent.VideoQualityChanged(old, newTrack));
    }
}
