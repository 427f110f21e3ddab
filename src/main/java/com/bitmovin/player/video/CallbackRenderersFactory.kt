/*
 * Customizes the default renderer factory so that decoded metadata, rendered video frames and TTML
 * subtitle decoding report back through injected callbacks. The metadata renderer passes each
 * decoded metadata item with its position and the renderer's own index in the list. The text
 * renderer gets a subtitle decoder factory that is handed the TTML region check. The video
 * renderer becomes a FrameCallbackVideoRenderer, which calls onFrameRenderedBlock after each frame
 * and applies the surface workaround on listed devices.
 */
package com.bitmovin.player.video

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import com.bitmovin.player.api.DeviceDescription
import com.bitmovin.player.metadata2.CallbackMetadataDecoderFactory
import com.bitmovin.player.subtitle.SubtitleDecoderFactory
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataRenderer
import com.google.android.exoplayer2.video.VideoRendererEventListener
import metadata.MetadataDecoderFactory
import metadata.MetadataOutput
import text.TextOutput
import text.TextRenderer

/**
 * onMetadataDecodedListener receives the metadata, the position value from the decoder callback
 * and the index of the renderer that produced it.
 */
internal class CallbackRenderersFactory(
    context: Context,
    private val onMetadataDecodedListener: (Metadata, Double, rendererIndex: Int) -> Unit,
    private val onFrameRenderedBlock: () -> Unit,
    private val shouldApplyTtmlRegionWorkaround: () -> Boolean,
    private val devicesThatRequireSurfaceWorkaround: List<DeviceDescription>,
) : DefaultRenderersFactory(context) {

    /**
     * Adds exactly one metadata renderer to out and ignores extensionRenderingMode.
     */
    override fun buildMetadataRenderers(
        context: Context,
        output: MetadataOutput,
        outputLooper: Looper,
        extensionRenderingMode: Int,
        out: ArrayList<Renderer>,
    ) {
        // Index the metadata renderer will occupy in the renderer list
        val rendererIndex = out.count()
        // The lambda captures rendererIndex, so every decoded item names its renderer; for
        // example, if three renderers were already in out, each call passes index 3.
        val decoderFactory = CallbackMetadataDecoderFactory(MetadataDecoderFactory.DEFAULT) {
            metadata, positionUs ->
            onMetadataDecodedListener(metadata, positionUs, rendererIndex)
        }

        val outputMetadata = MetadataRenderer(output, outputLooper, decoderFactory)

        out.add(outputMetadata)
    }

    override fun buildTextRenderers(
        context: Context,
        output: TextOutput,
        outputLooper: Looper,
        extensionRenderingMode: Int,
        out: ArrayList<Renderer>
    ) {
        // The workaround check is passed as a function, not as an evaluated Boolean.
        val decoderFactory = SubtitleDecoderFactory(
            ttmlRegionRedundancyWorkaroundRequired = shouldApplyTtmlRegionWorkaround
        )
        // Adds a single text renderer built with the custom decoder factory and ignores
        // extensionRenderingMode.
        out.add(TextRenderer(output, outputLooper, decoderFactory))
    }

    @VisibleForTesting
    override fun createMediaCodecVideoRenderer(
        context: Context,
        codecAdapterFactory: MediaCodecAdapter.Factory,
        mediaCodecSelector: MediaCodecSelector,
        allowedVideoJoiningTimeMs: Long,
        enableDecoderFallback: Boolean,
        eventHandler: Handler,
        eventListener: VideoRendererEventListener,
        maxDroppedFramesToRender: Int,
    ): FrameCallbackVideoRenderer {
        // maxDroppedFramesToRender is passed on as the renderer's maximum dropped frame count to
        // notify.
        return FrameCallbackVideoRenderer(
            onFrameRenderedBlock,
            devicesThatRequireSurfaceWorkaround,
            context,
            codecAdapterFactory,
            mediaCodecSelector,
            allowedVideoJoiningTimeMs,
            enableDecoderFallback,
            eventHandler,
            eventListener,
            maxDroppedFramesToRender
        )
    }
}
