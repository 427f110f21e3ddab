/*
 * Creates platform, library and player objects on request, each method building or fetching one
 * object, so callers get their collaborators through a single instance instead of calling
 * constructors directly. The class holds no state. createTimeSource and createRemoteControl pass
 * the factory itself into the objects they build, so those objects can create further components
 * through the same instance. Most methods return a new object per call; getCastContext returns a
 * shared instance, and createMediaSourceFactory returns an unbuilt builder.
 */
package com.bitmovin.player.scope

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import com.bitmovin.player.PlayerView
import com.bitmovin.player.ads.PlayerFactory
import com.bitmovin.player.ads.PlayerWrapper
import com.bitmovin.player.ads2.AdPlaybackController
import com.bitmovin.player.ads2.AdScheduleController
import com.bitmovin.player.ads2.AdSchedulerListener
import com.bitmovin.player.ads2.AdVideoView
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.cast.CastMediaInfoFactory
import com.bitmovin.player.cast.DefaultMediaQueueWrapper
import com.bitmovin.player.cast.MediaQueueSource
import com.bitmovin.player.cast.PlaylistMediaQueue
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.core.PlayerSource
import com.bitmovin.player.state.PlaybackStateStore
import com.bitmovin.player.time.LowLatencyController
import com.bitmovin.player.timer.Timer
import com.bitmovin.player.ui.WebUiController
import com.bitmovin.player.vr.VrContainerView
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.MediaQueue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

internal class ComponentFactory {

    fun createIntent(packageContext: Context, clazz: Class<*>): Intent =
        Intent(packageContext, clazz)

    /**
     * Work posted to this handler runs on the main looper's thread, whatever thread creates the
     * handler.
     */
    fun createMainHandler(): Handler =
        Handler(Looper.getMainLooper())

    /**
     * Pairs the factory with a system clock, so the timer reads wall-clock and elapsed time from
     * SystemTimeSource.
     */
    fun createTimeSource(): Timer =
        Timer(this, SystemTimeSource())

    /**
     * The thread is returned unstarted; the caller must call start() before its looper can be
     * used, for example with createMainDispatcher.
     */
    fun createHandlerThread(name: String): HandlerThread =
        HandlerThread(name)

    /**
     * Wraps a Handler on the given looper as a coroutine dispatcher, so coroutines dispatched with
     * it run on that looper's thread; name only labels the dispatcher.
     */
    fun createMainDispatcher(
        looper: Looper,
        name: String?
    ): MainCoroutineDispatcher =
        Handler(looper).asCoroutineDispatcher(name)

    /**
     * Returns the Cast framework's process-wide shared context rather than a new object.
     */
    fun getCastContext(context: Context): CastContext {
        return CastContext.getSharedInstance(context)
    }

    /**
     * Same as createMainDispatcher, with the name optional and the result typed as a plain
     * CoroutineDispatcher.
     */
    fun createCoroutineDispatcher(
        looper: Looper,
        name: String? = null
    ): CoroutineDispatcher =
        createMainDispatcher(looper, name)

    fun createWebView(
        context: Context
    ): WebView = WebView(context)

    /**
     * The ad player gets a default PlayerConfig, so none of the main player's settings carry over
     * to it.
     */
    fun createAdPlayer(
        context: Context
    ): PlayerWrapper {
        return PlayerFactory.create(context, PlayerConfig())
    }

    fun createAdView(
        context: Context,
        videoAdPlayer: PlayerWrapper,
        adViewGroup: ViewGroup?
    ): AdVideoView {
        return AdVideoView(context, videoAdPlayer, adViewGroup)
    }

    /**
     * Returns the builder before build() is called; the caller configures it and builds the
     * ExoPlayer itself.
     */
    fun createMediaSourceFactory(
        context: Context,
        renderersFactory: RenderersFactory
    ): ExoPlayer.Builder {
        return ExoPlayer.Builder(context, renderersFactory)
    }

    /**
     * Wraps the Cast MediaQueue, and coroutine work uses scopes from the given provider.
     */
    fun createMediaQueueController(
        mediaQueue: MediaQueue,
        scopeProvider: CoroutineScopeProvider
    ): MediaQueueSource {
        return DefaultMediaQueueWrapper(mediaQueue = mediaQueue, scopeProvider = scopeProvider)
    }

    /**
     * Passes this factory on so the playlist queue can create its own components through it.
     */
    fun createRemoteControl(
        sources: List<PlayerSource>,
        remoteControlConfig: RemoteControlConfig
    ): PlaylistMediaQueue {
        return PlaylistMediaQueue(sources, remoteControlConfig, this)
    }

    fun createSourceRemoteControl(
        sourceConfig: SourceConfig,
        remoteControlConfig: RemoteControlConfig
    ): CastMediaInfoFactory {
        return CastMediaInfoFactory(sourceConfig, remoteControlConfig)
    }

    fun createPlayerViewAdapter(
        playerView: PlayerView,
        uiEventEmitter: PlayerEventEmitter
    ): WebUiController {
        return WebUiController(playerView, uiEventEmitter)
    }

    fun createCastSupport(context: Context?, player: Player?): VrContainerView {
        return VrContainerView(context, player)
    }

    /**
     * Each call asks the IMA SDK's singleton factory for a new settings object.
     */
    fun createAdsRenderingSettings2(): AdsRenderingSettings {
        return ImaSdkFactory.getInstance().createAdsRenderingSettings()
    }

    /**
     * Forwards every argument by name; viewGroup becomes adViewGroup and may be null.
     */
    fun createAdsManager(
        store: PlaybackStateStore,
        eventEmitter: PlayerEventEmitter,
        scopeProvider: CoroutineScopeProvider,
        timeService: LowLatencyController,
        adLoader: AdSchedulerListener,
        adPlayer: AdPlaybackController,
        viewGroup: ViewGroup?
    ): AdScheduleController {
        return AdScheduleController(
            store = store,
            eventEmitter = eventEmitter,
            scopeProvider = scopeProvider,
            timeService = timeService,
            adLoader = adLoader,
            adPlayer = adPlayer,
            adViewGroup = viewGroup
        )
    }
}
