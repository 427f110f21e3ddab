package com.bitmovin.player.dash2;

import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.UtcTimingElement;

import java.util.ArrayList;
import java.util.List;

/**
 * A helper class for injecting a {@link UtcTimingElement} element to the {@link DashManifest}.
 */
public final class ManifestUtcInjector {
    /**
     * Builds a new instance of {@link DashManifest} based off of an existing
     * instance, with the UTC timing element injected.
     *
     * @param manifest The original manifest.
     * @param utcTiming The {@link UtcTimingElement} to inject.
     * @return The newly created {@link DashManifest}.
     */
    public static DashManifest injectUtcTiming(DashManifest manifest,
                                               UtcTimingElement utcTiming) {
        // The Period objects are reused rather than copied; only the list is new.
        List<Period> periods = new ArrayList<>();
        for (int i = 0; i < manifest.e(); i++) {
            periods.add(manifest.d(i));
        }

        // Every argument comes from the source manifest except the tenth, which takes utcTiming;
        // manifest.i is not read.
        return new DashManifest(
                manifest.a,
                manifest.b,
                manifest.c,
                manifest.d,
                manifest.e,
                manifest.f,
                manifest.g,
                manifest.h,
                manifest.l,
                utcTiming,
                manifest.j,
                manifest.k,
                periods);
    }

}
