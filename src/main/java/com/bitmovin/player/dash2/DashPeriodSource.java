/*
 * Builds a DASH media period whose sample streams are OfflineChunkLoader instances. The
 * constructor passes every argument straight to DashMediaPeriod. For one adaptation set and track
 * selection, buildSampleStream uses the period's track groups, manifest and factories to assemble
 * a format list with matching type codes, a chunk source and the stream. It then records the
 * stream's track emsg handler in a map the period holds.
 */
package com.bitmovin.player.dash2;

import androidx.annotation.Nullable;

import com.bitmovin.player.chunk.OfflineChunkLoader;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.source.CompositeSequenceableLoaderFactory;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.chunk.ChunkSampleStream;
import com.google.android.exoplayer2.source.dash.BaseUrlExclusionList;
import com.google.android.exoplayer2.source.dash.DashChunkSource;
import com.google.android.exoplayer2.source.dash.DashMediaPeriod;
import com.google.android.exoplayer2.source.dash.PlayerEmsgHandler;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.upstream.LoaderErrorThrower;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.ArrayList;
import java.util.List;

public class DashPeriodSource extends DashMediaPeriod {

    /**
     * Adds no state of its own; the same arguments in the same order reach the base constructor.
     */
    public DashPeriodSource(int id,
            DashManifest manifest,
            BaseUrlExclusionList baseUrlExclusionList,
            int periodIndex,
            DashChunkSource.Factory chunkSourceFactory,
            @Nullable TransferListener mediaTransferListener,
            DrmSessionManager drmSessionManager,
            DrmSessionEventListener.EventDispatcher drmEventDispatcher,
            LoadErrorHandlingPolicy loadErrorHandlingPolicy,
            MediaSourceEventListener.EventDispatcher mediaSourceEventDispatcher,
            long elapsedRealtimeOffsetMs,
            LoaderErrorThrower manifestLoaderErrorThrower,
            Allocator allocator,
            CompositeSequenceableLoaderFactory compositeSequenceableLoaderFactory,
            PlayerEmsgHandler.PlayerEmsgCallback playerEmsgCallback,
            PlayerId playerId) {
        super(
                id,
                manifest,
                baseUrlExclusionList,
                periodIndex,
                chunkSourceFactory,
                mediaTransferListener,
                drmSessionManager,
                drmEventDispatcher,
                loadErrorHandlingPolicy,
                mediaSourceEventDispatcher,
                elapsedRealtimeOffsetMs,
                manifestLoaderErrorThrower,
                allocator,
                compositeSequenceableLoaderFactory,
                playerEmsgCallback,
                playerId);
    }

    /**
     * Collects extra track formats from up to two groups, named by adaptationSetInformation.f and
     * .g, where -1 means absent. The group at f contributes only its format c(0), typed 5. The
     * group at g contributes formats c(0) through c(h - 1), each typed 3, and these are also
     * gathered as the event message format list. Example: f set and a g group with h of 2 gives
     * arrays of length 3 with types {5, 3, 3}.
     */
    @Override
    public ChunkSampleStream<DashChunkSource> buildSampleStream(DashMediaPeriod.TrackGroupInfo adaptationSetInformation,
            ExoTrackSelection selection,
            long positionUs) {
        int primaryTrackGroupIndex = adaptationSetInformation.f;
        boolean isPrimaryTrackGroupIndexValid = primaryTrackGroupIndex != -1;
        int primaryGroupStreamCount;
        TrackGroup primaryTrackGroup;
        if (isPrimaryTrackGroupIndexValid) {
            primaryTrackGroup = this.trackGroups.b(primaryTrackGroupIndex);
            // The group at f adds exactly one slot whatever its size, because only c(0) is read
            // from it below.
            primaryGroupStreamCount = 1;
        } else {
            primaryTrackGroup = null;
            primaryGroupStreamCount = 0;
        }

        int eventGroupIndex = adaptationSetInformation.g;
        boolean isEventGroupIndexValid = (eventGroupIndex != -1);
        TrackGroup eventTrackGroup;
        if (isEventGroupIndexValid) {
            eventTrackGroup = this.trackGroups.b(eventGroupIndex);
            // Adds the group's h to the count, matching the loop below that fills one slot per
            // format.
            primaryGroupStreamCount += eventTrackGroup.h;
        } else {
            eventTrackGroup = null;
        }

        // Sized from the two groups only; with both indices at -1 the arrays are empty and the
        // chunk source gets an empty format list.
        Format[] trackFormats = new Format[primaryGroupStreamCount];
        int[] embeddedTrackTypes = new int[primaryGroupStreamCount];
        // Shared cursor: the f format, when present, always lands in slot 0, and the g formats
        // follow in group order.
        int trackIndex = 0;

        if (isPrimaryTrackGroupIndexValid) {
            trackFormats[trackIndex] = primaryTrackGroup.c(0);
            embeddedTrackTypes[trackIndex++] = 5;
        }

        List<Format> embeddedEventMessageTrackFormats = new ArrayList<>();
        if (isEventGroupIndexValid) {
            for (int i = 0; i < eventTrackGroup.h; i++) {
                Format format = eventTrackGroup.c(i);
                trackFormats[trackIndex] = format;
                embeddedTrackTypes[trackIndex++] = 3;
                embeddedEventMessageTrackFormats.add(format);
            }
        }

        // A handler is made only when manifest.d is true and f is set; otherwise null goes to the
        // chunk source and into the map.
        PlayerEmsgHandler.PlayerTrackEmsgHandler trackPlayerEmsgHandler =
                manifest.d && isPrimaryTrackGroupIndexValid
                        ? playerEmsgHandler.k()
                        : null;
        // The chunk source gets the selection, adaptationSetInformation.a and .b, whether the f
        // group exists, and the g formats collected above.
        DashChunkSource chunkSource =
                chunkSourceFactory.createDashChunkSource(
                        manifestLoaderErrorThrower,
                        manifest,
                        baseUrlExclusionList,
                        periodIndex,
                        adaptationSetInformation.a,
                        selection,
                        adaptationSetInformation.b,
                        elapsedRealtimeOffsetMs,
                        isPrimaryTrackGroupIndexValid,
                        embeddedEventMessageTrackFormats,
                        trackPlayerEmsgHandler,
                        transferListener,
                        playerId);
        // OfflineChunkLoader stands in for a plain ChunkSampleStream; this period is its callback
        // and positionUs its start position.
        ChunkSampleStream<DashChunkSource> stream =
                new OfflineChunkLoader<>(
                        adaptationSetInformation.b,
                        embeddedTrackTypes,
                        trackFormats,
                        chunkSource,
                        /* callback= */ this,
                        allocator,
                        positionUs,
                        drmSessionManager,
                        drmEventDispatcher,
                        loadErrorHandlingPolicy,
                        mediaSourceEventDispatcher);
        // Written under this period's monitor, pairing the new stream with its handler even when
        // that handler is null.
        synchronized (this) {
            trackEmsgHandlerBySampleStream.put(stream, trackPlayerEmsgHandler);
        }
        return stream;
    }

}
