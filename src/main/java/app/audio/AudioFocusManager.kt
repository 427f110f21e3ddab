package app.audio

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import app.util2.DeviceInfo

/**
 * The utility class used for requesting and abandoning audio focus.
 *
 * @see AudioManager
 */
class AudioFocusManager(application: Application) {

    /**
     * This is looked up once from the application context, so the manager holds no activity.
     */
    private val audioManager = application.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Abandons audio focus depending on the version of the running device.
     * @param focusListener The audio focus listener to relinquish it's hold on audio focus.
     * @return The result code returned by the [AudioManager].
     */
    fun abandonFocus(focusListener: AudioManager.OnAudioFocusChangeListener): Int {
        // AudioFocusRequest exists from API 26 on. Older devices use the listener-based calls.
        return if (DeviceInfo.isBeforeApi26()) abandonFocusLegacy(focusListener)
        else abandonFocusRequest(focusListener)
    }

    /**
     * Builds and relinquishes audio focus within the realms of the specific listener.
     * This uses the [AudioFocusRequest] API.
     * @param focusListener The audio focus listener to relinquish it's hold on audio focus.
     * @return The result code returned by the [AudioManager].
     *
     * @see AudioFocusRequest
     * @see buildFocusRequest
     */
    @SuppressLint("NewApi")
    private fun abandonFocusRequest(focusListener: AudioManager.OnAudioFocusChangeListener): Int {
        // Abandoning builds a new request from the same listener instead of keeping the one used
        // to request focus.
        return audioManager.abandonAudioFocusRequest(buildFocusRequest(focusListener))
    }

    /**
     * Relinquishes audio focus using the old [AudioManager.abandonAudioFocus] call.
     * @param focusListener The audio focus listener to relinquish it's hold on audio focus.
     * @return The result code returned by the [AudioManager].
     */
    private fun abandonFocusLegacy(focusListener: AudioManager.OnAudioFocusChangeListener) = audioManager.abandonAudioFocus(focusListener)

    /**
     * Creates and builds an instance of [AudioFocusRequest] used for relinquishing or requesting transient audio focus.
     * @param focusListener The audio focus listener to request or relinquish it's hold on audio focus.
     * @return A newly created instance of [AudioFocusRequest].
     */
    @SuppressLint("NewApi")
    private fun buildFocusRequest(focusListener: AudioManager.OnAudioFocusChangeListener): AudioFocusRequest {
        // Media usage with the movie content type describes video playback to the system.
        val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .build()

        // Transient gain asks other apps to pause rather than stop. Because delayed gain is
        // accepted, a request may return AUDIOFOCUS_REQUEST_DELAYED, and the listener receives the
        // gain later.
        return AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(audioAttributes)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(focusListener)
                .build()
    }

    /**
     * Requests transient audio focus depending on the version of the running device.
     * @param focusListener The audio focus listener to request it's hold on audio focus.
     * @return The result code returned by the [AudioManager].
     */
    fun requestFocus(focusListener: AudioManager.OnAudioFocusChangeListener): Int {
        // Callers get the raw AudioManager code, such as AUDIOFOCUS_REQUEST_GRANTED. Nothing here
        // retries or stores it.
        return if (DeviceInfo.isBeforeApi26()) requestFocusLegacy(focusListener)
        else requestFocusRequest(focusListener)
    }

    /**
     * Builds and requests audio focus within the realms of the specific listener.
     * This uses the [AudioFocusRequest] API.
     * @param focusListener The audio focus listener to request it's hold on audio focus.
     * @return The result code returned by the [AudioManager].
     *
     * @see AudioFocusRequest
     * @see buildFocusRequest
     */
    @SuppressLint("NewApi")
    private fun requestFocusRequest(focusListener: AudioManager.OnAudioFocusChangeListener): Int {
        return audioManager.requestAudioFocus(buildFocusRequest(focusListener))
    }

    /**
     * Requests audio focus for the music stream using the old [AudioManager.requestAudioFocus] call.
     * @param focusListener The audio focus listener to request it's hold on audio focus.
     * @return The result code returned by the [AudioManager].
     */
    private fun requestFocusLegacy(focusListener: AudioManager.OnAudioFocusChangeListener): Int {
        // This path has no delayed gain, so it returns only granted or failed.
        return audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
    }

    /**
     * This is a shared listener for callers that need focus but ignore changes. Pass the same
     * instance to requestFocus and abandonFocus.
     */
    companion object {

        // Ignores every focus change.
        val focusListener = AudioManager.OnAudioFocusChangeListener { }
    }
}
