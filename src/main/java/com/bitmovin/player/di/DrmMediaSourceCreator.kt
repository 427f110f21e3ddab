package com.bitmovin.player.di

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.source.MediaSource
import drm.DrmSessionManagerProvider
import java.io.IOException

/**
 * Both declared exceptions can escape createMediaSource. Callers must handle them before using the
 * returned MediaSource.
 */
internal interface DrmMediaSourceCreator {
    /**
     * Creates a [MediaSource] that is protected with the given [DrmSessionManagerProvider] for rendering
     * protected content.
     *
     * @return A [MediaSource] that is protected with the given [DrmSessionManagerProvider].
     */
    @Throws(ExoPlaybackException::class, IOException::class)
    fun createMediaSource(
        drmSessionManagerProvider: DrmSessionManagerProvider,
    ): MediaSource
}
