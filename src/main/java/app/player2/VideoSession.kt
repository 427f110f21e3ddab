/*
 * Holds one video's playback state, position and fullscreen flag, plus an optional
 * PlayerViewHolder that is created on request and kept until release. Every state change goes
 * through the state setter, which notifies listeners only when the value really changes. pause
 * maps each started phase to its paused counterpart. release destroys the holder and drops the
 * listeners, after which createPlayerHolder can build a new holder.
 */
package app.player2

import android.content.Context
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.source.SourceConfig
import de.callemex.android.core.teaser.video.Video

class VideoSession(
    var currentTime: Double = 0.0,
    val video: Video,
    private var fullscreen: Boolean,
    state:SessionState = SessionState.INITIAL
) {

    interface SessionListener {
        fun onStateChanged(newState: SessionState)
    }

    enum class SessionState(val index: Int) {
        INITIAL(0),
        PRE_ROLL_STARTED(1),
        PRE_ROLL_PAUSED(2),
        PRE_ROLL_FINISHED(3),
        VIDEO_IS_PLAYING(4),
        VIDEO_IS_PAUSED(5),
        VIDEO_FINISHED(6),
        POST_ROLL_STARTED(7),
        POST_ROLL_PAUSED(8),
        RESUME_AFTER_INIT(9),
        END_OF_FILE(10);

        /**
         * Compares indexes and is true when other has the lower index, so
         * VIDEO_IS_PAUSED.isBefore(INITIAL) is true since 0 < 5. A null other always gives false.
         */
        fun isBefore(other: SessionState?): Boolean {
            return if (other != null) {
                other.index < this.index
            } else {
                false
            }
        }

        /**
         * True when other has the higher index, so INITIAL.isAfter(VIDEO_FINISHED) is true since 6
         * > 0. A null other gives false.
         */
        fun isAfter(other: SessionState?): Boolean {
            return if (other != null) {
                other.index > this.index
            } else {
                false
            }
        }
    }

    var playerHolder: PlayerViewHolder? = null
        private set
    private val listeners: MutableList<SessionListener> = mutableListOf()

    fun addListener(listener: SessionListener) {
        listeners.add(listener)
    }

    fun exitFullscreen() {
        fullscreen = false
    }

    fun isFullscreen(): Boolean {
        return fullscreen
    }

    fun isPlaybackActive(): Boolean {
        return when(state) {
            SessionState.VIDEO_IS_PLAYING, SessionState.POST_ROLL_STARTED, SessionState.PRE_ROLL_STARTED -> true
            else -> false
        }
    }

    fun enterFullscreen() {
        fullscreen = true
    }

    fun pause() {
        // Any other state, including one that is already paused, is left unchanged, so no listener
        // is notified.
        when(state) {
            SessionState.VIDEO_IS_PLAYING -> state = SessionState.VIDEO_IS_PAUSED
            SessionState.PRE_ROLL_STARTED -> state = SessionState.PRE_ROLL_PAUSED
            SessionState.POST_ROLL_STARTED -> state = SessionState.POST_ROLL_PAUSED
            else -> {}
        }
    }


    /**
     * Destroys the player holder and removes all listeners.
     */
    fun release() {
        playerHolder?.destroy()
        playerHolder = null
        listeners.clear()
    }

    fun removeListener(listener: SessionListener) {
        listeners.remove(listener)
    }

    fun createPlayerHolder(context: Context, playerConfiguration: PlayerConfig, sourceConfiguration: SourceConfig) {
        // A second call while a holder exists keeps the old holder and ignores the new context and
        // configs.
        if (playerHolder == null) {
            playerHolder = PlayerViewHolder(context, playerConfiguration, sourceConfiguration)
        }
    }

    var state: SessionState = state
        set(state) {
            if (state != field) {
                field = state
                for (listener in listeners) {
                    listener.onStateChanged(state)
                }
            }
        }

    override fun toString(): String {
        return "Session[state: '$state', isFullScreen: '${isFullscreen()}', currentTime:'$currentTime']"
    }
}
