/*
 * Extends the MediaCodec video renderer to call a callback after each output buffer is rendered
 * and to force the set-output-surface workaround on configured devices. Both render paths, the
 * plain one and the one with a release time, call super first and then onFrameRenderedBlock.
 * Device matching compares each configured model or device name with the current device's.
 */
package com.bitmovin.player.video

import android.content.Context
import android.os.Build
import android.os.Handler
import androidx.annotation.RequiresApi
import androidx.annotation.VisibleForTesting
import com.bitmovin.player.api.DeviceDescription
import com.bitmovin.player.scope.getDevice
import com.bitmovin.player.scope.getModel
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer
import com.google.android.exoplayer2.video.VideoRendererEventListener

internal class FrameCallbackVideoRenderer(
    private val onFrameRenderedBlock: () -> Unit,
    private val devicesThatRequireSurfaceWorkaround: List<DeviceDescription>,
    context: Context,
    codecAdapterFactory: MediaCodecAdapter.Factory,
    mediaCodecSelector: MediaCodecSelector,
    allowedVideoJoiningTimeMs: Long,
    enableDecoderFallback: Boolean,
    eventHandler: Handler,
    eventListener: VideoRendererEventListener,
    maxDroppedVideoFrameCountToNotify: Int,
) : MediaCodecVideoRenderer(
    context,
    codecAdapterFactory,
    mediaCodecSelector,
    allowedVideoJoiningTimeMs,
    enableDecoderFallback,
    eventHandler,
    eventListener,
    maxDroppedVideoFrameCountToNotify,
) {
    // The workaround is also forced on devices matching one of the configured descriptions.
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    override fun codecNeedsSetOutputSurfaceWorkaround(name: String): Boolean {
        // The codec name only feeds the super check; a configured entry matches by exact string
        // equality, so ModelName("X") applies only when getModel() returns exactly "X".
        return super.codecNeedsSetOutputSurfaceWorkaround(name)
            || devicesThatRequireSurfaceWorkaround.any {
            when (it) {
                is DeviceDescription.ModelName -> getModel() == it.name
                is DeviceDescription.DeviceName -> getDevice() == it.name
            }
        }
    }

    override fun renderOutputBuffer(codec: MediaCodecAdapter, index: Int, presentationTimeUs: Long) {
        super.renderOutputBuffer(codec, index, presentationTimeUs)
        // Runs after super, so if the super call throws, the callback is skipped for that frame.
        onFrameRenderedBlock()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun renderOutputBufferV21(
        codec: MediaCodecAdapter,
        index: Int,
        presentationTimeUs: Long,
        releaseTimeNs: Long,
    ) {
        super.renderOutputBufferV21(codec, index, presentationTimeUs, releaseTimeNs)
        // The timed-release path, annotated for Lollipop and later, reports each rendered frame in
        // the same way.
        onFrameRenderedBlock()
    }
}
