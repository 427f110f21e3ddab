/*
 * Track selector on top of n_2 that adds codec priority lists per MIME type for audio and video,
 * per-source parameter overrides through a TrackParametersProvider, and QualitySelector hooks.
 * getParameters looks up the source id for the period and lets codecOverrides rewrite the parent's
 * parameters. selectTracks runs the parent selection and then attaches the audio or video selector
 * to each BitmovinAdaptiveTrackSelection by renderer type. Unsupported-track callbacks go to an
 * optional listener.
 */
package com.bitmovin.player.trackselection;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bitmovin.player.exo.TimelineUtilsKt;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.a3_2;
import com.google.android.exoplayer2.k3_2;
import com.google.android.exoplayer2.o1_2;
import com.google.android.exoplayer2.source.a0_2;
import com.google.android.exoplayer2.trackselection.n_2;
import com.google.android.exoplayer2.trackselection.t_2;
import com.google.android.exoplayer2.trackselection.v_2;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BitmovinTrackSelector extends n_2 {
    /**
     * Stays null until setCodecOverrides runs; while it is null, getParameters returns the
     * parent's parameters.
     */
    private TrackParametersProvider codecOverrides;
    /**
     * Both priority maps start null, so the matching set method must run before any lookup, put or
     * remove, since those dereference the map.
     */
    private Map<String, List<String>> videoCodecPriorities;
    private Map<String, List<String>> audioCodecPriorities;
    private BitmovinAdaptiveTrackSelection.QualitySelector videoQualityListener;
    private BitmovinAdaptiveTrackSelection.QualitySelector audioQualityListener;
    @Nullable
    private UnsupportedTrackListener unsupportedTrackListener;

    public BitmovinTrackSelector(t_2.b_2 factory) {
        // Starts from n_2.d_2.Z as the initial parameters, with the given factory.
        super(n_2.d_2.Z, factory);
    }

    public void invalidateSelection() {
        super.invalidate();
    }

    public void setVideoCodecPriorities(Map<String, List<String>> priorities) {
        videoCodecPriorities = priorities;
    }

    @NonNull
    @Override
    public List<String> getAudioCodecPriorities(@Nullable String mimeType) {
        List<String> priorities = audioCodecPriorities.get(mimeType);
        // A MIME type without an entry yields an immutable empty list rather than null.
        return priorities != null ? priorities : Collections.emptyList();
    }

    @NonNull
    @Override
    public n_2.d_2 getParameters(@NonNull a0_2.b_2 mediaPeriodId, @NonNull k3_2 timeline, @NonNull v_2.a_2 mappedTrackInfo) {
        n_2.d_2 originalParameters = super.getParameters(mediaPeriodId, timeline, mappedTrackInfo);
        String sourceId = TimelineUtilsKt.getSourceIdForPeriod(timeline, mediaPeriodId);
        // Overrides apply only when a source id is found for the period and a provider is set; for
        // example, a period whose source id is null keeps originalParameters.
        return sourceId != null && codecOverrides != null
            ? codecOverrides.buildTrackParameters(originalParameters, sourceId, mediaPeriodId, mappedTrackInfo)
            : originalParameters;
    }

    @NonNull
    @Override
    public List<String> getVideoCodecPriorities(@Nullable String mimeType) {
        List<String> priorities = videoCodecPriorities.get(mimeType);
        return priorities != null ? priorities : Collections.emptyList();
    }

    @Override
    public void onTrackNotSupportedForAdaptation(String codec, o1_2 format) {
        // Without a listener the notification is dropped.
        if (unsupportedTrackListener != null) {
            unsupportedTrackListener.onUnsupportedTrack(codec, format);
        }
    }

    @Override
    public Pair<a3_2[], t_2[]> selectTracks(
        v_2.a_2 mappedTrackInfo,
        int[][][] rendererFormatSupports,
        int[] rendererMixedMimeTypeAdaptationSupports,
        a0_2.b_2 mediaPeriodId,
        k3_2 timeline,
        Boolean skipAdaptiveOverrides
    ) throws ExoPlaybackException {
        Pair<a3_2[], t_2[]> result = super.selectTracks(mappedTrackInfo, rendererFormatSupports, rendererMixedMimeTypeAdaptationSupports, mediaPeriodId, timeline, skipAdaptiveOverrides);
        // skipAdaptiveOverrides is unboxed here, so it must not be null; when it is true, the
        // parent result is returned without attaching any selector.
        if (skipAdaptiveOverrides) {
            return result;
        }

        t_2[] selectedTracks = result.second;
        // Each slot of result.second lines up with the renderer at the same index, which is the
        // index passed to e(index).
        for (int index = 0; index < selectedTracks.length; index++) {
            t_2 selectedTrack = selectedTracks[index];
            // Other selection types, and null entries for renderers that got no selection, are
            // skipped.
            if (!(selectedTrack instanceof BitmovinAdaptiveTrackSelection)) {
                continue;
            }

            BitmovinAdaptiveTrackSelection bitmovinTrack = ((BitmovinAdaptiveTrackSelection) selectedTrack);
            // renderer track type: 1 is audio, 2 is video
            switch (mappedTrackInfo.e(index)) {
                // Renderer types other than 1 and 2 fall through with no change; an unset quality
                // listener is null, so assigning it clears any earlier override on that selection.
                case 1:
                    bitmovinTrack.setQualityListener(audioQualityListener);
                    break;
                case 2:
                    bitmovinTrack.setQualityListener(videoQualityListener);
                    break;
            }
        }

        return result;
    }

    public void setCodecOverrides(@NonNull TrackParametersProvider port) {
        codecOverrides = port;
    }

    public void putVideoCodecPriority(String mimeType, List<String> priorities) {
        // Mutates the map given to setVideoCodecPriorities, so that map must be mutable and its
        // owner sees the change.
        this.videoCodecPriorities.put(mimeType, priorities);
    }

    public void setAudioCodecPriorities(Map<String, List<String>> priorities) {
        this.audioCodecPriorities = priorities;
    }

    public void removeVideoCodecPriority(String mimeType) {
        this.videoCodecPriorities.remove(mimeType);
    }

    public void putAudioCodecPriority(String mimeType, List<String> priorities) {
        // Same as the video case: writes into the map passed to setAudioCodecPriorities.
        this.audioCodecPriorities.put(mimeType, priorities);
    }

    public void removeAudioCodecPriority(String mimeType) {
        this.audioCodecPriorities.remove(mimeType);
    }

    /**
     * Only selections created by later selectTracks calls pick this up; selections attached
     * earlier keep their previous selector.
     */
    public void setVideoQualityListener(BitmovinAdaptiveTrackSelection.QualitySelector selector) {
        this.videoQualityListener = selector;
    }

    public void setAudioQualityListener(BitmovinAdaptiveTrackSelection.QualitySelector selector) {
        this.audioQualityListener = selector;
    }

    public void setUnsupportedTrackListener(@Nullable UnsupportedTrackListener listener) {
        unsupportedTrackListener = listener;
    }

    public interface UnsupportedTrackListener {
        void onUnsupportedTrack(String mimeType, o1_2 format);
    }
}
