/*
 * Hosts the player UI in a transparent WebView added on top of the PlayerView, loads a bundled
 * HTML page with the CSS and JS locations passed as query parameters, and relays events to the
 * page as fireEvent JavaScript calls. Player events reach it through playerListeners, which
 * setPlayer moves from the old player to the new one. View events arrive through uiListeners,
 * attached once during construction. Until the page reports ready through uiReady, every event
 * waits in eventQueue and is then delivered in arrival order. The bridge exposed as "Android"
 * receives this controller, whose UiCallback methods take readiness and UI sizes from the page.
 */
package com.bitmovin.player.ui

import android.graphics.Color
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import com.bitmovin.player.PlayerView
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.events.PlayerEventEmitter
import com.bitmovin.player.json.JsonProvider
import com.bitmovin.player.scope.ComponentFactory
import com.bitmovin.player.scope.DefaultCoroutineScopeProvider
import com.bitmovin.player.scope.createComponentFactory
import com.bitmovin.player.scope.sdkVersion
import com.bitmovin.player.ui.CustomMessageHandler
import com.bitmovin.player.util.postOnHandler
import com.bitmovin.player.util.urlEncodeString
import com.google.android.gms.cast.framework.CastContext
import java.util.Collections
import kotlin.reflect.KClass
import kotlinx.serialization.serializer

internal class WebUiController(private val playerView: PlayerView, private val uiEventEmitter: PlayerEventEmitter) :
    UiCallback {
    /**
     * The player whose events are forwarded; attachPlayerListeners and detachPlayerListeners act
     * on whatever this holds at call time.
     */
    private var player: Player? = null
    /**
     * The bridge currently registered as "Android", kept so it can be disposed when it is replaced
     * or in dispose.
     */
    private var jsInterface: PlayerUiJavaScriptInterface? = null
    /**
     * Stays false until the page calls uiReady and returns to false on dispose; while it is false,
     * queueOrEmit buffers every event.
     */
    private var uiReady = false
    /**
     * Set only by setUiSizes and read by uiTop and uiBottom; stays at 0.0 until the page reports
     * its sizes.
     */
    private var uiTopSize = 0.0
    private var uiBottomOffset = 0.0

    private val webViewProvider: ComponentFactory = createComponentFactory()
    private var webView: WebView? = null

    /**
     * Keyed by event class, so each class has exactly one handler, and a later assignment replaces
     * an earlier one.
     */
    private val playerListeners = HashMap<KClass<out Event>, (Event) -> Unit>()
    private val uiListeners = HashMap<KClass<out Event>, (Event) -> Unit>()

    // events waiting until the web UI reports that it is ready
    private val eventQueue = Collections.synchronizedList(mutableListOf<Event>())

    /**
     * Holds the last accepted location; loadUi keeps it when the config value fails isValidUrl, so
     * it persists across setPlayer calls until dispose resets it.
     */
    private var playerUiJs = ""

    private var playerUiCss = ""

    private var supplementalUiCss = ""

    /**
     * With top 0, height 1080 and a bottom offset of 120, this gives 960; with no WebView it gives
     * 0.0.
     */
    val uiBottom: Double
        get() {
            val view = webView
            return if (view != null) view.top + view.height - uiBottomOffset else 0.0
        }

    /**
     * With top 0 and a reported top size of 80, this gives 80; with no WebView it gives 0.0.
     */
    val uiTop: Double
        get() {
            val view = webView
            return if (view != null) view.top + uiTopSize else 0.0
        }

    /**
     * False without a WebView, and also while an ad break has made the view INVISIBLE or
     * setUiVisible has made it GONE.
     */
    val isUiVisible
        get() = webView?.visibility == View.VISIBLE

    /**
     * The WebView must exist and the listener maps must be filled before setPlayer runs, because
     * setPlayer attaches playerListeners and loadUi loads the page into the WebView.
     */
    init {
        webView = webViewProvider.createWebView(playerView.context)
        webView?.also { uiView ->
            uiView.background = null
            // A transparent background lets the views beneath it in the PlayerView stay visible
            // under the UI.
            uiView.setBackgroundColor(Color.TRANSPARENT)
            uiView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )

            playerView.addView(uiView)

            // JS
            val settings = uiView.settings
            // JavaScript must be enabled, because events reach the page only as fireEvent calls
            // and the page answers through the registered bridges.
            settings.javaScriptEnabled = true
            @Suppress("DEPRECATION")
            settings.domStorageEnabled = true

            @Suppress("DEPRECATION")
            settings.allowFileAccess = true
        }

        registerListeners()
        attachUiListeners()

        // If the view has no player yet, this.player is already null, so setPlayer returns early
        // and no page is loaded until a player is set.
        setPlayer(playerView.player)
    }

    override fun onUnsupportedUiVersionDetected() {
        // Posting makes the exception surface from the view's message queue rather than from
        // whatever thread invoked this callback.
        playerView.post {
            throw IllegalStateException(
                "Unsupported Bitmovin Player UI used. Please use any Bitmovin Player UI 3.x.",
            )
        }
    }

    override fun setUiSizes(topSize: Double, bottomOffset: Double) {
        uiTopSize = topSize
        uiBottomOffset = bottomOffset
    }

    /**
     * The flag is set before flushing, because flushEventQueue returns early while uiReady is
     * false. Sizes are requested only after the queued events have been sent.
     */
    override fun uiReady() {
        uiReady = true
        flushEventQueue()
        requestUiSizes()
    }

    fun setPlayer(player: Player?) {
        // Setting the same player again neither moves listeners nor reloads the page.
        if (this.player == player) return

        // Listeners are detached before the field changes, because detachPlayerListeners reads
        // this.player to know which player to detach from.
        detachPlayerListeners()
        this.player = player

        if (player != null) {
            attachPlayerListeners()

            // A player that is already casting when attached gets a synthesized CastStarted event,
            // so the UI learns of the session. The device name comes from the shared cast session,
            // with "remote device" as the fallback.
            if (player.isCasting) {
                val castSession = CastContext.getSharedInstance(playerView.context)
                    .sessionManager
                    .currentCastSession

                val deviceName = castSession?.castDevice?.friendlyName ?: "remote device"
                queueOrEmit(PlayerEvent.CastStarted(deviceName))
            }
        }

        // This also runs for a null player; the config is then not read, and the "Android" bridge
        // is removed because createJsInterface returns null.
        loadUi()
    }

    /**
     * Clearing uiReady makes later events queue instead of being sent to a missing WebView. The
     * WebView is removed and destroyed before its bridge is disposed.
     */
    fun dispose() {
        detachPlayerListeners()
        detachUiListeners()
        uiReady = false

        webView?.let {
            playerView.removeView(it)
            it.destroy()
            webView = null
        }

        jsInterface?.dispose()
        jsInterface = null

        playerUiJs = ""
        playerUiCss = ""
        supplementalUiCss = ""
    }

    fun setUiVisible(visible: Boolean) {
        val view = webView
        if (view != null) {
            // The change is posted to the view's handler. It uses GONE, while ad breaks use
            // INVISIBLE, which keeps the view's layout and therefore keeps uiTop and uiBottom
            // meaningful.
            view.handler.postOnHandler({
                view.visibility = if (visible) View.VISIBLE else View.GONE
            })
        }
    }

    /**
     * Does nothing without a WebView. A null handler, or one without an interface, only removes
     * any earlier "BMPCustomMessageHandler" bridge, and setWebView is called only when an
     * interface was registered.
     */
    fun setCustomMessageHandler(handler: CustomMessageHandler?) {
        webView?.let { view ->
            attachJsInterface(view, handler?.javascriptInterface, "BMPCustomMessageHandler")
            handler ?: return

            handler.javascriptInterface?.let {
                handler.setWebView(view)
            }
        }
    }

    private fun registerListeners() {
        playerListeners.clear()
        // Generic forwarders are registered first; the specific handlers below then overwrite
        // entries for the same classes, so reversing this order would lose the special cast and ad
        // handling.
        registerEvents(playerListeners, allEventTypes)

        // A CastStarted event with no device name is replaced by one named "remote device" that
        // keeps the original timestamp. A Ready event is queued after it.
        playerListeners[PlayerEvent.CastStarted::class] = {
            var ev = it as PlayerEvent.CastStarted
            // fall back to a generic device name when none is known
            ev.deviceName ?: run {
                ev = PlayerEvent.CastStarted("remote device")
                ev.timestamp = it.timestamp
            }

            queueOrEmit(ev)

            // the UI also gets a Ready event after cast state changes
            queueOrEmit(PlayerEvent.Ready())
        }

        // Forwards the event, then queues a Ready event just as CastStarted does.
        playerListeners[PlayerEvent.CastStopped::class] = {
            queueOrEmit(it)
            queueOrEmit(PlayerEvent.Ready())
        }

        playerListeners[PlayerEvent.CastWaitingForDevice::class] = {
            var ev = it as PlayerEvent.CastWaitingForDevice
            // fall back to a generic device name when none is known
            ev.castPayload.deviceName ?: run {
                // Copying the payload with only a new deviceName keeps its other fields, and the
                // timestamp is copied over from the original event.
                ev = ev.copy(ev.castPayload.copy(deviceName = "remote device"))
                ev.timestamp = it.timestamp
            }
            queueOrEmit(ev)
        }

        // hide the UI while an ad break is playing
        playerListeners[PlayerEvent.AdBreakStarted::class] = {
            webView?.visibility = View.INVISIBLE
            queueOrEmit(it)
        }

        // .. and show it again once the ad break finished
        playerListeners[PlayerEvent.AdBreakFinished::class] = {
            webView?.visibility = View.VISIBLE
            queueOrEmit(it)
        }

        // View-side forwarders are built from playerEventTypes, and none of the special handlers
        // above apply to them.
        uiListeners.clear()
        registerEvents(uiListeners, playerEventTypes)
    }

    /**
     * Called once from init; dispose removes the same lambdas through detachUiListeners.
     */
    private fun attachUiListeners() {
        uiListeners.forEach {
            playerView.on(it.key, it.value)
        }
    }

    /**
     * reads player config for UI css and js and injects it if defined, then loads UI
     */
    private fun loadUi() {
        // Each location is replaced only when the new config value passes isValidUrl, so an
        // invalid value leaves the previous one in place.
        player?.let { playerInstance ->
            playerUiCss = playerInstance.config.styleConfig.playerUiCss
                .takeIf { isValidUrl(it) } ?: playerUiCss

            supplementalUiCss = playerInstance.config.styleConfig.supplementalPlayerUiCss
                .takeIf { isValidUrl(it) } ?: supplementalUiCss

            playerUiJs = playerInstance.config.styleConfig.playerUiJs
                .takeIf { isValidUrl(it) } ?: playerUiJs
        }

        webView?.let { view ->
            val playerUiCssUri = "?uicss=${urlEncodeString(playerUiCss)}"
            val javaScriptPlayerUri = "&uijs=${urlEncodeString(playerUiJs)}"
            val supplementalPlayerUiCssUri = "&supplementaluicss=${urlEncodeString(supplementalUiCss)}"
            val playerUiUrl =
                "file:///android_asset/player-ui.html$playerUiCssUri$javaScriptPlayerUri$supplementalPlayerUiCssUri"

            // Software rendering is forced at API level 17 and below.
            if (sdkVersion <= 17) {
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }
            // A fresh bridge is built on every load; attachJsInterface disposes the previous one.
            attachJsInterface(view, createJsInterface(), "Android")
            // The load is posted to the view's handler instead of running on the caller's thread.
            view.handler.postOnHandler({ view.loadUrl(playerUiUrl) })
        }
    }

    private fun detachPlayerListeners() {
        player?.let {
            playerListeners.forEach { event ->
                it.off(event.key, event.value)
            }
        }
    }

    private fun detachUiListeners() {
        uiListeners.forEach {
            playerView.off(it.key, it.value)
        }
    }

    private fun attachPlayerListeners() {
        player?.let {
            playerListeners.forEach { event ->
                it.on(event.key, event.value)
            }
        }
    }

    /**
     * Yields null when there is no player, and attachJsInterface then only removes the "Android"
     * bridge.
     */
    private fun createJsInterface() = player?.let {
        PlayerUiJavaScriptInterface(it, playerView, this, it, DefaultCoroutineScopeProvider())
    }

    private fun registerEvents(
        eventListeners: MutableMap<KClass<out Event>, (Event) -> Unit>,
        eventTypeList: List<KClass<out Event>>
    ) {
        // Every listed type gets a forwarder that goes through queueOrEmit, so it respects the
        // ready state and the queue order.
        eventTypeList.forEach {
            eventListeners[it] = { event ->
                queueOrEmit(event)
            }
        }
    }

    /**
     * Unlike events, this call is not queued; it goes straight to executeJs whether or not the
     * page is ready.
     */
    fun requestUiSizes() {
        executeJs("requestUiSizes();")
    }

    private fun queueOrEmit(event: Event) = synchronized(eventQueue) {
        // An event is queued while the UI is not ready, and also while older events are still
        // waiting. For example, if A and B are queued and C arrives, C is appended, so it cannot
        // overtake them.
        if (!uiReady || eventQueue.size > 0) {
            eventQueue.add(event)
        } else {
            emitEventToGui(event)
        }
    }

    private fun flushEventQueue() = synchronized(eventQueue) {
        if (!uiReady) return

        // Taking from index 0 sends events in arrival order, and holding the lock keeps
        // queueOrEmit from adding events in the middle of the flush.
        while (eventQueue.size > 0) {
            val queuedEvent = eventQueue.removeAt(0)
            emitEventToGui(queuedEvent)
        }
    }

    private fun emitEventToGui(event: Event) {
        val json = JsonProvider.strictJson
        // The polymorphic Event serializer writes the concrete subtype's fields with the strict
        // JSON configuration.
        val eventSerializer = json.serializersModule.serializer<Event>()
        val jsonEvent = json.encodeToString(eventSerializer, event)

        // Builds the call fireEvent(name, payload); in which the payload is the URL-encoded JSON
        // text.
        val eventNameArg = getEventName(event).quote() + ", "
        val payload = urlEncodeString(jsonEvent).quote() + ");"
        val function = "fireEvent($eventNameArg$payload"

        executeJs(function)
        service.debug("emitEventToGui. calling: $function with: $jsonEvent")
    }

    private fun executeJs(jsCall: String) {
        // Without a WebView, or while the view has no handler (View.getHandler is null when the
        // view is not attached), the call is dropped without a warning.
        webView?.handler?.let {
            it.postOnHandler({
                val view = webView
                // The WebView is read again inside the posted block, because dispose may clear it
                // between posting and running; in that case a General warning is emitted instead.
                if (view == null) {
                    uiEventEmitter.emit(
                        PlayerEvent.Warning(
                            PlayerWarningCode.General,
                            "Call could not be relayed to Web UI. No WebView available."
                        )
                    )
                    service.debug("sendJsToWebView. webView is null, so the js can not be send")
                } else if (sdkVersion >= 19) {
                    view.evaluateJavascript(jsCall, null)
                } else {
                    view.loadUrl("javascript:$jsCall")
                }
            })
        }
    }

    private fun attachJsInterface(view: WebView, obj: Any?, name: String) {
        // Any bridge already registered under this name is removed first, so each call replaces
        // the previous one rather than adding a second.
        view.removeJavascriptInterface(name)
        // Only the "Android" name is tracked: the old bridge is disposed and jsInterface takes the
        // new one, or null. Objects under other names are not kept here.
        if (obj == null || obj is PlayerUiJavaScriptInterface) {
            if (name == "Android") {
                jsInterface?.dispose()
                jsInterface = obj as PlayerUiJavaScriptInterface?
            }
        }
        // Passing null therefore removes the bridge under this name without adding a new one.
        obj?.let { view.addJavascriptInterface(obj, name) }
    }
}
