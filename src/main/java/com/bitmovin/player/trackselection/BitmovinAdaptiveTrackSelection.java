/*
 * Adaptive track selection that extends a_2 and lets an optional QualitySelector overrule the
 * index the parent picks on each update. The factory passes its own tuning fields together with
 * the group, tracks, type, bandwidth meter and checkpoints into the constructor, and
 * BitmovinTrackSelector attaches an audio or video selector through setQualityListener. Without a
 * selector, the parent's choice stands.
 */
package com.bitmovin.player.trackselection;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.source.chunk.f;
import com.google.android.exoplayer2.source.chunk.n_2;
import com.google.android.exoplayer2.source.chunk.o_2;
import com.google.android.exoplayer2.source.d1;
import com.google.android.exoplayer2.trackselection.a_2;
import com.google.android.exoplayer2.trackselection.s_2;
import com.google.android.exoplayer2.upstream.e_2;

import java.util.List;

public class BitmovinAdaptiveTrackSelection extends a_2 {
    /**
     * Null means no override; because it is set after construction, it can change between updates.
     */
    private QualitySelector qualityListener;

    public BitmovinAdaptiveTrackSelection(
        d1 group,
        int[] tracks,
        int type,
        e_2 bandwidthMeter,
        long minDurationForQualityIncreaseMs,
        long maxDurationForQualityDecreaseMs,
        long minDurationToRetainAfterDiscardMs,
        int maxWidthToDiscard,
        int maxHeightToDiscard,
        float bandwidthFraction,
        float bufferedFractionToLiveEdgeForQualityIncrease,
        List<a_2.a_3> adaptationCheckpoints,
        p6.e_2 clock
    ) {
        super(
            group, tracks, type, bandwidthMeter, minDurationForQualityIncreaseMs, maxDurationForQualityDecreaseMs, minDurationToRetainAfterDiscardMs, maxWidthToDiscard, maxHeightToDiscard, bandwidthFraction, bufferedFractionToLiveEdgeForQualityIncrease, adaptationCheckpoints, clock
        );
    }

    public void setQualityListener(QualitySelector qualityListener) {
        this.qualityListener = qualityListener;
    }

    /**
     * This override and the three after it forward to static methods on s_2, passing this
     * selection.
     */
    @Override
    public void onDiscontinuity() {
        s_2.a(this);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean z) {
        s_2.b(this, z);
    }

    @Override
    public void onRebuffer() {
        s_2.c(this);
    }

    @Override
    public boolean shouldCancelChunkLoad(long j, f fVar, List<? extends n_2> list) {
        return s_2.d(this, j, fVar, list);
    }

    /**
     * Lets the quality listener override the index chosen by the adaptive selection.
     */
    @Override
    public void updateSelectedTrack(
        long playbackPositionUs,
        long bufferedDurationUs,
        long availableDurationUs,
        List<? extends n_2> queue,
        o_2[] mediaChunkIterators
    ) {
        // Captured before the parent update so the selector sees both the index in use and the
        // parent's new pick.
        int previousIndex = this.selectedIndex;
        super.updateSelectedTrack(playbackPositionUs, bufferedDurationUs, availableDurationUs, queue, mediaChunkIterators);

        if (qualityListener == null) {
            return;
        }

        int correctIndex = this.selectedIndex;

        // The selector receives a new d1 built from this selection's formats, plus the previous
        // index and the parent's index.
        int nextIndex = qualityListener.select(new d1(this.formats), previousIndex, correctIndex);
        // Out-of-range results keep the parent's pick; for example, with length 4, returning -1 or
        // 4 leaves correctIndex selected, so a selector can decline by returning a negative value.
        if (nextIndex < 0 || nextIndex >= this.length) {
            return;
        }

        this.selectedIndex = nextIndex;
        // reason becomes 10000 only when the final index differs from the one before the update;
        // if the override returns previousIndex, the reason the parent set is kept.
        if (previousIndex != nextIndex) {
            this.reason = 10000;
        }
    }

    public interface QualitySelector {
        int select(d1 trackGroup, int previousIndex, int originalIndex);
    }

    /**
     * Reuses the inherited tuning fields, so settings applied to this factory carry through to
     * each selection it builds.
     */
    public static final class AdaptiveTrackSelectionFactory extends a_2.b_2 {

        @NonNull
        @Override
        public a_2 createAdaptiveTrackSelection(
            @NonNull d1 group,
            @NonNull int[] tracks,
            int type,
            @NonNull e_2 bandwidthMeter,
            @NonNull List<a_2.a_3> adaptationCheckpoints
        ) {
            return new BitmovinAdaptiveTrackSelection(
                group,
                tracks,
                type,
                bandwidthMeter,
                this.minDurationForQualityIncreaseMs,
                this.maxDurationForQualityDecreaseMs,
                this.minDurationToRetainAfterDiscardMs,
                this.maxWidthToDiscard,
                this.maxHeightToDiscard,
                this.bandwidthFraction,
                this.bufferedFractionToLiveEdgeForQualityIncrease,
                adaptationCheckpoints,
                this.clock
            );
        }
    }
}
