/*
 * Exposes player, UI, casting and VR controls to JavaScript in a WebView through methods marked
 * with JavascriptInterface. Queries return primitives directly or as JSON strings built with the
 * strict JSON instance, and VR setters decode JSON strings the same way. The three UI callbacks
 * are forwarded unchanged to playerUiListener. Only play, pause, seek and timeShift are launched
 * on the scope created at construction; every other call runs on whatever thread the bridge uses.
 * dispose cancels that scope, so launches made after it do not run their bodies.
 */
package com.bitmovin.player.ui

import android.net.Uri
import android.webkit.JavascriptInterface
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.casting.RemoteControlApi
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.api.ui.UserInterfaceApi
import com.bitmovin.player.api.vr.orientation.Vector3
import com.bitmovin.player.api.vr.orientation.ViewingDirection
import com.bitmovin.player.core.Disposable
import com.bitmovin.player.json.JsonProvider
import com.bitmovin.player.scope.CoroutineScopeProvider
import com.bitmovin.player.scope.ThumbnailVttWriter
import com.bitmovin.player.util.TextUtil
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * Connects Player UI with SDK
 *
 * @param player Player core API
 */
internal class PlayerUiJavaScriptInterface(
    private val player: Player,
    private val userInterface: UserInterfaceApi,
    private val playerUiListener: UiCallback,
    private val cast: RemoteControlApi,
    scopeProvider: CoroutineScopeProvider,
) : UiCallback, Disposable {

    /**
     * Created once per instance and shared by the four launching methods; its lifetime ends in
     * dispose, which is the only place it is cancelled.
     */
    private val scope = scopeProvider.createMainScope()

    /**
     * JavaScript signals that the UI has loaded; the call is relayed unchanged so the listener,
     * not this bridge, decides what happens next.
     */
    @JavascriptInterface
    override fun uiReady() {
        playerUiListener.uiReady()
    }

    @JavascriptInterface
    override fun onUnsupportedUiVersionDetected() {
        playerUiListener.onUnsupportedUiVersionDetected()
    }

    @JavascriptInterface
    override fun setUiSizes(width: Double, height: Double) {
        playerUiListener.setUiSizes(width, height)
    }

    @JavascriptInterface
    fun getSource(): String? {
        // Yields null both when there is no source and when it is not yet Loaded, because a null
        // source makes loadingState null, which does not match Loaded.
        return if (player.source?.loadingState == LoadingState.Loaded) {
            // The source is read a second time here, so the config that is encoded comes from the
            // source at this moment, not from the one checked above.
            JsonProvider.instance.strictJson.encodeToString(player.source?.config)
        } else {
            null
        }
    }

    @JavascriptInterface
    fun getTimeShift(): Double {
        return player.timeShift
    }

    @JavascriptInterface
    fun getMaxTimeShift(): Double {
        return player.maxTimeShift
    }

    @JavascriptInterface
    fun isStalled(): Boolean {
        return player.isStalled
    }

    @JavascriptInterface
    fun getDuration(): Double {
        // Clamps negative durations to zero, so a duration of -1.0 reaches JavaScript as 0.0;
        // non-negative values pass through unchanged.
        return player.duration.coerceAtLeast(0.0)
    }

    @JavascriptInterface
    fun getCurrentTime(): Double {
        return player.currentTime
    }

    @JavascriptInterface
    fun getPlaybackVideoData(): String {
        return JsonProvider.instance.strictJson.encodeToString(player.playbackVideoData)
    }

    @JavascriptInterface
    fun enterFullscreen() {
        userInterface.enterFullscreen()
    }

    @JavascriptInterface
    fun exitFullscreen() {
        userInterface.exitFullscreen()
    }

    @JavascriptInterface
    fun play() {
        // The call returns to JavaScript before play runs, so JavaScript gets no result and never
        // sees an exception thrown by play.
        scope.launch { player.play() }
    }

    @JavascriptInterface
    fun pause() {
        scope.launch { player.pause() }
    }

    @JavascriptInterface
    fun seek(time: Double) {
        // Same deferred pattern as play; time is passed through without range checks, so any
        // bounds handling is up to player.seek.
        scope.launch { player.seek(time) }
    }

    @JavascriptInterface
    fun timeShift(offset: Double) {
        scope.launch { player.timeShift(offset) }
    }

    @JavascriptInterface
    fun getAudio(): String {
        return JsonProvider.instance.strictJson.encodeToString(player.audio)
    }

    @JavascriptInterface
    fun getAvailableAudio(): String {
        // With no source the result is the empty JSON array "[]" rather than null, so JavaScript
        // can always iterate the result.
        return JsonProvider.instance.strictJson.encodeToString(player.source?.availableAudioTracks ?: listOf())
    }

    @JavascriptInterface
    fun setAudio(trackId: String) {
        player.setAudio(trackId)
    }

    @JavascriptInterface
    fun getSubtitle(): String {
        return JsonProvider.instance.strictJson.encodeToString(player.subtitle)
    }

    @JavascriptInterface
    fun getAvailableSubtitles(): String {
        return JsonProvider.instance.strictJson.encodeToString(player.availableSubtitles)
    }

    /**
     * A null trackId is passed straight to the player, unlike setAudio, which only accepts a
     * non-null id.
     */
    @JavascriptInterface
    fun setSubtitle(trackId: String?) {
        player.setSubtitle(trackId)
    }

    @JavascriptInterface
    fun getVideoQuality(): String {
        return JsonProvider.instance.strictJson.encodeToString(player.videoQuality)
    }

    @JavascriptInterface
    fun getAvailableVideoQualities(): String {
        return JsonProvider.instance.strictJson.encodeToString(player.availableVideoQualities)
    }

    @JavascriptInterface
    fun setVideoQuality(qualityId: String) {
        player.setVideoQuality(qualityId)
    }

    @JavascriptInterface
    fun getAudioQuality(): String {
        return JsonProvider.instance.strictJson.encodeToString(player.audioQuality)
    }

    @JavascriptInterface
    fun getAvailableAudioQualities(): String {
        return JsonProvider.instance.strictJson.encodeToString(player.availableAudioQualities)
    }

    @JavascriptInterface
    fun setAudioQuality(qualityId: String) {
        player.setAudioQuality(qualityId)
    }

    @JavascriptInterface
    fun getVolume(): Int {
        return player.volume
    }

    @JavascriptInterface
    fun setVolume(volume: Int) {
        // No clamping happens here; the value from JavaScript is assigned as given.
        player.volume = volume
    }

    @JavascriptInterface
    fun isMuted(): Boolean {
        return player.isMuted
    }

    @JavascriptInterface
    fun mute() {
        player.mute()
    }

    @JavascriptInterface
    fun unmute() {
        player.unmute()
    }

    @JavascriptInterface
    fun getPlaybackSpeed(): Float {
        return player.playbackSpeed
    }

    @JavascriptInterface
    fun setPlaybackSpeed(speed: Float) {
        player.playbackSpeed = speed
    }

    @JavascriptInterface
    fun isPaused(): Boolean {
        return player.isPaused
    }

    @JavascriptInterface
    fun isPlaying(): Boolean {
        return player.isPlaying
    }

    @JavascriptInterface
    fun isLive(): Boolean {
        return player.isLive
    }

    @JavascriptInterface
    fun getVideoBufferLength(): Double {
        // Reads the forward-duration buffer level for video only; getAudioBufferLength below is
        // the same query for the audio media type.
        return player.buffer.getLevel(BufferType.ForwardDuration, MediaType.Video).level
    }

    @JavascriptInterface
    fun getAudioBufferLength(): Double {
        return player.buffer.getLevel(BufferType.ForwardDuration, MediaType.Audio).level
    }

    /**
     * The return type is inferred from player.droppedVideoFrames, so it follows that property's
     * type.
     */
    @JavascriptInterface
    fun getDroppedVideoFrames() = player.droppedVideoFrames

    @JavascriptInterface
    fun getPlaybackAudioData(): String {
        return JsonProvider.instance.strictJson.encodeToString(player.playbackAudioData)
    }

    @JavascriptInterface
    fun isFullscreen() = userInterface.isFullscreen

    @JavascriptInterface
    fun isPictureInPictureAvailable() = userInterface.isPictureInPictureAvailable

    @JavascriptInterface
    fun isPictureInPicture() = userInterface.isPictureInPicture

    @JavascriptInterface
    fun enterPictureInPicture() {
        userInterface.enterPictureInPicture()
    }

    @JavascriptInterface
    fun exitPictureInPicture() {
        userInterface.exitPictureInPicture()
    }

    @JavascriptInterface
    fun getConfig(): String {
        return JsonProvider.instance.strictJson.encodeToString(player.config)
    }

    @JavascriptInterface
    fun getThumbnail(time: Double): String {
        var thumbnail = player.getThumbnail(time)
        // Only thumbnails whose URI scheme equals "file" are rewritten; a null thumbnail or any
        // other scheme is encoded as returned by the player.
        if (thumbnail != null && TextUtil.isEqual(thumbnail.uri.scheme, "file")) {
            // newlines in local file URIs are percent-encoded before the URI is parsed again
            val urlString = thumbnail.uri.toString().replace("\n", "%0A")
            val uri = Uri.parse(urlString)
            // Builds a thumbnail with the reparsed sprite URI in place of the original one; the
            // rest of the thumbnail comes from ThumbnailVttWriter.withSpriteUri.
            thumbnail = ThumbnailVttWriter.withSpriteUri(thumbnail, uri)
        }
        // When there is no thumbnail this encodes null, so JavaScript receives the string "null".
        return JsonProvider.instance.strictJson.encodeToString(thumbnail)
    }

    @JavascriptInterface
    fun isCastAvailable() = cast.isCastAvailable

    @JavascriptInterface
    fun isCasting() = cast.isCasting

    @JavascriptInterface
    fun castVideo() {
        cast.castVideo()
    }

    @JavascriptInterface
    fun castStop() {
        cast.castStop()
    }

    @JavascriptInterface
    fun setViewingDirection(viewingDirectionString: String?) {
        // A null argument and the JSON text "null" both clear the viewing direction, since the
        // target type is nullable; malformed JSON makes decodeFromString throw, and the exception
        // leaves this method without changing the direction.
        player.vr.viewingDirection = viewingDirectionString?.let {
            JsonProvider.instance.strictJson.decodeFromString<ViewingDirection?>(it)
        }
    }

    @JavascriptInterface
    fun getViewingDirection(): String {
        return JsonProvider.instance.strictJson.encodeToString(player.vr.viewingDirection)
    }

    @JavascriptInterface
    fun moveViewingDirection(directionString: String?) {
        // A null argument becomes the zero vector (0.0, 0.0, 0.0), so moveViewingDirection is
        // still called; malformed JSON throws before the call.
        player.vr.moveViewingDirection(directionString?.let { JsonProvider.instance.strictJson.decodeFromString<Vector3>(it) } ?: Vector3(0.0, 0.0, 0.0))
    }

    @JavascriptInterface
    fun getViewingDirectionChangeEventInterval(): Double {
        return player.vr.viewingDirectionChangeEventInterval
    }

    @JavascriptInterface
    fun setViewingDirectionChangeEventInterval(interval: Double) {
        // Stored as given; any range rules belong to the player's VR API.
        player.vr.viewingDirectionChangeEventInterval = interval
    }

    @JavascriptInterface
    fun getViewingDirectionChangeThreshold(): Double {
        return player.vr.viewingDirectionChangeThreshold
    }

    @JavascriptInterface
    fun setViewingDirectionChangeThreshold(threshold: Double) {
        player.vr.viewingDirectionChangeThreshold = threshold
    }

    @JavascriptInterface
    fun getStereo(): Boolean {
        return player.vr.isStereo
    }

    @JavascriptInterface
    fun setStereo(enableStereo: Boolean) {
        player.vr.isStereo = enableStereo
    }

    @JavascriptInterface
    fun isGyroscopeEnabled(): Boolean {
        return player.vr.isGyroscopeEnabled
    }

    @JavascriptInterface
    fun enableGyroscope() {
        // Enabling and disabling are two separate calls rather than a boolean setter, while
        // isGyroscopeEnabled reports the current state.
        player.vr.isGyroscopeEnabled = true
    }

    @JavascriptInterface
    fun disableGyroscope() {
        player.vr.isGyroscopeEnabled = false
    }

    override fun dispose() {
        // Cancels the coroutines launched by play, pause, seek and timeShift that have not
        // finished; the player, listener and cast objects are not released here.
        scope.cancel()
    }
}
