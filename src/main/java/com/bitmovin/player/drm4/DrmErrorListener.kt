/*
 * Logs each DRM session manager error and reports it as a source error. The code is chosen by
 * exception type: an HTTP response failure, expired keys, or a general DRM error for anything
 * else.
 */
package com.bitmovin.player.drm4

import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.diagnostics.SourceEventEmitter
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.drm.KeysExpiredException
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.HttpDataSource

class DrmErrorListener(private val deficiencyService: SourceEventEmitter) : DrmSessionEventListener {
    override fun onDrmSessionManagerError(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        error: Exception
    ) {
        DrmLogger.getLogger().error("DRM Session error: ", error)

        when (error) {
            is HttpDataSource.InvalidResponseCodeException -> {
                // The detail string is error.k converted to text.
                deficiencyService.emitError(
                    SourceErrorCode.DrmRequestFailed,
                    error,
                    error.k.toString()
                )
            }
            is KeysExpiredException -> {
                // Expired keys are reported without a detail string.
                deficiencyService.emitError(SourceErrorCode.DrmKeyExpired, error)
            }
            else -> {
                // A null exception message becomes an empty detail string.
                deficiencyService.emitError(SourceErrorCode.DrmGeneral, error, error.message.orEmpty())
            }
        }
    }
}
