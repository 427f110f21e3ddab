/*
 * Wraps an ExoPlayer built from the given track selector, load control, bandwidth meter and
 * analytics collector, and routes most calls through runOnAppThread, which blocks the caller until
 * the block has run on the player's application looper and then returns its result. Listeners are
 * kept in immutable sets that are replaced on each add or remove, so release can detach every
 * registered listener before releasing the player. Decoded metadata and rendered frames arrive
 * through lambdas handed to the renderers factory and fan out to the registered callbacks. After
 * release, the listener and metadata add and remove methods return without effect.
 */
package com.bitmovin.player.exo

import android.content.Context
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import com.bitmovin.player.analytics.ReadingPeriodAnalyticsListener
import com.bitmovin.player.config.ConfigService
import com.bitmovin.player.datasource.AnalyticsCollectingBandwidthMeter
import com.bitmovin.player.metadata2.MetadataListener
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.scope.createComponentFactory
import com.bitmovin.player.state.PlayerStateHolder
import com.bitmovin.player.trackselection.BitmovinTrackSelector
import com.bitmovin.player.video.CallbackRenderersFactory
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/*
 * NOTE:
 * Wraps the ExoPlayer instance and forwards all API calls to the ExoPlayer application thread,
 * so callers do not need to call this API on a specific thread.
 */

@Suppress("TooManyFunctions")
internal class DefaultBitmovinExoPlayer(
    context: Context,
    store: PlayerStateHolder,
    scopeProvider: CoroutineScopeProvider,
    trackSelector: BitmovinTrackSelector,
    private var loadControl: BufferConfigLoadControl,
    private val analyticsCollector: ReadingPeriodAnalyticsListener,
    bandwidthMeter: AnalyticsCollectingBandwidthMeter,
    configService: ConfigService
) : PlayerEngine {
    private val tweaks = configService.playerConfig.tweaksConfig
    /**
     * Kept as a lambda so the tweak is read each time the renderers factory invokes it, not copied
     * once at construction.
     */
    private val shouldApplyTtmlWorkaround = { tweaks.shouldApplyTtmlRegionWorkaround }
    private val devicesToApplySurfaceWorkaround = tweaks.devicesThatRequireSurfaceWorkaround
    private val dependencyCreator = createComponentFactory()

    private var surfaceHolder: SurfaceHolder? = null
    private var surface: Surface? = null
    private var released = false

    private val scope = scopeProvider.createMainScope()
    /**
     * Lazy because exoPlayer is declared further down, and its applicationLooper exists only once
     * the player is built. The first access happens in init, after every property initializer
     * above it has run.
     */
    private val mainDispatcher = lazy {
        dependencyCreator.createMainDispatcher(
            exoPlayer.applicationLooper,
            "ExoPlayer app thread dispatcher",
        )
    }
    /**
     * Each add or remove swaps in a new set through plus or minus. Adding the same listener twice
     * keeps one entry, and a forEach already running keeps iterating the set it started with.
     */
    private var analyticsListeners = setOf<AnalyticsListener>()
    private var metadataCallbacks = setOf<MetadataListener>()
    private var listeners = setOf<Player.Listener>()
    private var renderFrameCallbacks = setOf<() -> Unit>()

    /**
     * The period index is looked up right away on the calling renderer's thread, while delivery to
     * listeners is launched on the main scope. Once release cancels that scope, newly launched
     * deliveries are cancelled.
     */
    private val metadataCallbackHandler: (Metadata, Double, Int) -> Unit =
        { metadata: Metadata, playbackTime: Double, rendererIndex: Int ->
            val periodIndex = analyticsCollector.getPeriodIndexForRenderer(rendererIndex)
            scope.launch {
                // metadataCallbacks is read when the coroutine runs, so a listener removed before
                // then is skipped.
                metadataCallbacks.forEach { it.onMetadata(metadata, playbackTime, periodIndex) }
            }
        }

    /**
     * Runs on whichever thread the renderer calls it from; unlike metadata, it is not moved onto
     * the main scope.
     */
    private val renderFrameHandler = { renderFrameCallbacks.forEach { it() } }

    private val rendererFactory = CallbackRenderersFactory(
        context,
        metadataCallbackHandler,
        renderFrameHandler,
        shouldApplyTtmlWorkaround,
        devicesToApplySurfaceWorkaround
    )

    private val exoPlayer = dependencyCreator.createMediaSourceFactory(context, rendererFactory)
        .setTrackSelector(trackSelector)
        .setLoadControl(loadControl)
        .setBandwidthMeter(bandwidthMeter)
        .v(false)
        .setAnalyticsCollector(analyticsCollector)
        .build()

    init {
        attachListeners()

        surface?.let {
            runOnAppThread { exoPlayer.setVideoSurface(it) }
        } ?: surfaceHolder?.let {
            runOnAppThread { exoPlayer.setVideoSurfaceHolder(it) }
        }

        // Resets the player to paused, default speed and default seek behaviour. Each setter below
        // blocks until it has been applied on the app thread.
        setPlaybackParameters(PlaybackParameters.DEFAULT)
        // The store's volume is mapped to ExoPlayer's 0 to 1 range; for example, level 75 unmuted
        // gives 0.75, and any muted state gives 0.
        setVolume(
            if (store.playbackState.volume.value.isMuted) {
                0f
            } else {
                store.playbackState.volume.value.level / 100f
            }
        )
        setPlayWhenReady(false)
        setSeekParameters(SeekParameters.DEFAULT)
    }

    /**
     * Registers the listener both in the local set and on ExoPlayer, so detachListeners can remove
     * it during release; a null listener is ignored.
     */
    override fun addAnalyticsListener(listener: AnalyticsListener?) {
        if (released) return
        listener?.let {
            analyticsListeners = analyticsListeners.plus(it)
            exoPlayer.addAnalyticsListener(listener)
        }
    }

    override fun addListener(listener: Player.Listener?) {
        if (released) return
        listener?.let {
            listeners = listeners.plus(it)
            exoPlayer.addListener(listener)
        }
    }

    override fun addMediaSource(index: Int, mediaSource: MediaSource) = runOnAppThread {
        exoPlayer.addMediaSource(index, mediaSource)
    }

    override fun getAudioFormat(): Format? = exoPlayer.audioFormat

    override fun getBufferedPosition(): Long = runOnAppThread { exoPlayer.bufferedPosition }

    override fun getCurrentPosition(): Long = runOnAppThread { exoPlayer.currentPosition }

    override fun getCurrentTimeline(): Timeline = runOnAppThread { exoPlayer.currentTimeline }

    override fun getCurrentTrackSelections(): TrackSelectionArray = runOnAppThread {
        exoPlayer.currentTrackSelections
    }

    override fun getDuration(): Long = runOnAppThread { exoPlayer.duration }

    override fun getPlayWhenReady(): Boolean = runOnAppThread { exoPlayer.playWhenReady }

    override fun getPlaybackLooper(): Looper = exoPlayer.playbackLooper

    override fun getPlaybackParameters(): PlaybackParameters = runOnAppThread {
        exoPlayer.playbackParameters
    }

    override fun getPlaybackState(): Int = runOnAppThread { exoPlayer.playbackState }

    override fun getRendererCount(): Int = runOnAppThread { exoPlayer.rendererCount }

    override fun getRendererType(index: Int): Int = runOnAppThread { exoPlayer.getRendererType(index) }

    override fun getVideoFormat(): Format? = exoPlayer.videoFormat

    override fun isCurrentWindowLive(): Boolean = runOnAppThread { exoPlayer.isCurrentWindowLive }

    /**
     * The flag is set first so later add and remove calls are ignored. Cancelling the scope stops
     * pending metadata deliveries, and the listeners are detached before the player is released on
     * the app thread and the local sets are emptied.
     */
    override fun release() {
        released = true
        scope.cancel()
        releaseInternal()
        clearListeners()
    }

    override fun removeAnalyticsListener(listener: AnalyticsListener?) {
        if (released) return
        listener?.let {
            analyticsListeners = analyticsListeners.minus(it)
            exoPlayer.removeAnalyticsListener(listener)
        }
    }

    override fun removeListener(listener: Player.Listener?) {
        if (released) return
        listener?.let {
            listeners = listeners.minus(it)
            exoPlayer.removeListener(listener)
        }
    }

    override fun seekTo(positionMs: Long) = runOnAppThread {
        exoPlayer.seekTo(positionMs)
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) = runOnAppThread {
        exoPlayer.playWhenReady = playWhenReady
    }

    override fun setPlaybackParameters(playbackParameters: PlaybackParameters) =
        runOnAppThread { exoPlayer.playbackParameters = playbackParameters }

    override fun setSeekParameters(value: SeekParameters) = runOnAppThread {
        exoPlayer.setSeekParameters(value)
    }

    /**
     * The two surface setters clear each other's field, so at most one of surface and
     * surfaceHolder is remembered at a time.
     */
    override fun setVideoSurface(surface: Surface?) {
        this.surface = surface
        surfaceHolder = null

        runOnAppThread { exoPlayer.setVideoSurface(surface) }
    }

    override fun setVideoSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        this.surfaceHolder = surfaceHolder
        surface = null

        runOnAppThread { exoPlayer.setVideoSurfaceHolder(surfaceHolder) }
    }

    /**
     * Out-of-range input is clamped rather than rejected, for example 1.5 becomes 1 and -0.2
     * becomes 0.
     */
    override fun setVolume(volume: Float) =
        runOnAppThread { exoPlayer.volume = volume.coerceIn(0f, 1f) }

    override fun stop() = runOnAppThread {
        exoPlayer.stop()
        // This nested runOnAppThread call runs inline, because the block is already on the app
        // thread and the dispatcher is the immediate one.
        setPlayWhenReady(false)
    }

    private fun attachListeners() {
        analyticsListeners.forEach { exoPlayer.addAnalyticsListener(it) }
        listeners.forEach { exoPlayer.addListener(it) }
    }

    private fun clearListeners() {
        analyticsListeners = setOf()
        metadataCallbacks = setOf()
        listeners = setOf()
    }

    private fun getMainDispatcher() = mainDispatcher.value

    private fun releaseInternal() {
        detachListeners()

        runOnAppThread {
            exoPlayer.release()
        }
    }

    private fun detachListeners() {
        analyticsListeners.forEach { exoPlayer.removeAnalyticsListener(it) }
        listeners.forEach { exoPlayer.removeListener(it) }
    }

    /**
     * All three calls run in a single app-thread block, with prepare last, so no other queued call
     * can run between them.
     */
    override fun setMediaSources(mediaSourceList: List<MediaSource>, resetPosition: Boolean) {
        runOnAppThread {
            exoPlayer.n(resetPosition)
            exoPlayer.e(mediaSourceList)
            exoPlayer.prepare()
        }
    }

    /**
     * The whole array is built in one app-thread block; for three renderers, indices 0, 1 and 2
     * are mapped to their capabilities.
     */
    override fun getRenderers(): Array<RendererCapabilities> = runOnAppThread {
        (0 until getRendererCount()).map { exoPlayer.getRenderer(it).capabilities }.toTypedArray()
    }

    override fun seekTo(windowIndex: Int, positionMs: Long) = runOnAppThread {
        exoPlayer.seekTo(windowIndex, positionMs)
    }

    override fun setRepeatMode(repeatMode: Int) = runOnAppThread {
        exoPlayer.d(repeatMode)
    }

    /**
     * Metadata listeners are kept only here and are reached through metadataCallbackHandler, not
     * registered on ExoPlayer.
     */
    override fun addMetadataListener(onMetadataDecodedCallback: MetadataListener) {
        if (released) return
        metadataCallbacks = metadataCallbacks.plus(onMetadataDecodedCallback)
    }

    override fun prepare() = runOnAppThread {
        exoPlayer.c()
    }

    override fun removeMetadataListener(onMetadataDecodedCallback: MetadataListener) {
        if (released) return
        metadataCallbacks = metadataCallbacks.minus(onMetadataDecodedCallback)
    }

    /**
     * Lambdas are compared by reference, so removal needs the same instance that was added.
     */
    override fun removeRenderFrameCallback(onRenderFrameBlock: () -> Unit) {
        renderFrameCallbacks = renderFrameCallbacks.minus(onRenderFrameBlock)
    }

    override fun addRenderFrameCallback(onRenderFrameBlock: () -> Unit) {
        renderFrameCallbacks = renderFrameCallbacks.plus(onRenderFrameBlock)
    }

    /**
     * With the immediate dispatcher, the block runs directly when the caller is already on the app
     * thread. From any other thread, runBlocking parks the caller until the app looper has run the
     * block, and then returns its value or rethrows its exception.
     */
    private fun <T> runOnAppThread(block: () -> T): T =
        runBlocking(getMainDispatcher().immediate) {
            block()
        }
}
