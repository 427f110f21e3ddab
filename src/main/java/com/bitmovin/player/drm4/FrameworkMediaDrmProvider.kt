/*
 * Supplies the ExoMediaDrm for a DRM scheme UUID. It opens the platform MediaDrm and applies a
 * preferred Widevine security level when one is configured. If the scheme is unsupported, it falls
 * back to a dummy instance. A failure to set the security level only emits a warning, so
 * acquisition still succeeds.
 */
package com.bitmovin.player.drm4

import android.os.Build
import androidx.annotation.RequiresApi
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.diagnostics.SourceEventEmitter
import com.google.android.exoplayer2.drm.DummyExoMediaDrm
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import p6.s_2
import java.util.UUID

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
internal class FrameworkMediaDrmProvider(
    private val deficiencyService: SourceEventEmitter,
    private val drmConfig: DrmConfig
) : ExoMediaDrm.Provider {

    override fun acquireExoMediaDrm(uuid: UUID): ExoMediaDrm {
        try {
            // An UnsupportedDrmException here jumps to the fallback below, and any other exception
            // propagates to the caller.
            val framework = FrameworkMediaDrm.newInstance(uuid)

            // Only Widevine configs with a non-null preferred level change the property, and other
            // configs leave it unchanged.
            if (drmConfig is WidevineConfig) {
                drmConfig.preferredSecurityLevel?.let { securityLevel ->
                    try {
                        framework.setPropertyString("securityLevel", securityLevel)
                    } catch (securityLevelException: Exception) {
                        // In case we fail to enforce the security level request, we don't fail
                        // instantiating the DRM but we can still log a warning

                        deficiencyService.emitWarning(SourceWarningCode.DrmSecurityLevelEnforcementFailed,
                            securityLevel)
                    }
                }
            }

            return framework
        } catch (e: UnsupportedDrmException) {
            // Fall back to a dummy ExoMediaDrm below
        }

        // This is reached only after an UnsupportedDrmException: the failure is logged and a
        // DummyExoMediaDrm is returned instead of throwing.
        s_2.c("Player", "Failed to instantiate a FrameworkMediaDrm for uuid: $uuid.")
        return DummyExoMediaDrm()
    }
}
