/*
 * Offers one static helper that rebuilds an n_2 with a new Uri and copies the other seven
 * constructor arguments unchanged.
 */
package com.bitmovin.player.datasource;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.n_2;

public final class DataSpecs {

    public static n_2 withUri(n_2 dataSpec, Uri uri) {
        return new n_2(uri, dataSpec.c, dataSpec.d, dataSpec.f, dataSpec.g, dataSpec.h, dataSpec.i, dataSpec.j);
    }

}
