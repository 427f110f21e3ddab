/*
 * Keeps one VideoSession per video id in a map. createSession builds a non-fullscreen session,
 * sets up its player holder, then stores it, replacing any session under the same id without
 * releasing it. releaseAll releases every session before clearing the map, while endAllSessions
 * releases them but keeps the entries.
 */
package app.player.session

import android.content.Context
import app.player2.VideoSession
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.source.SourceConfig
import de.callemex.android.core.teaser.video.Video

class SessionRegistry {

    private val sessions = hashMapOf<Int, VideoSession>()

    fun releaseAll() {
        endAllSessions()
        sessions.clear()
    }

    fun endAllSessions() {
        sessions.values.forEach {
            it.release()
        }
    }

    fun getSession(videoId: Int): VideoSession? =
        if (sessions.containsKey(videoId)) sessions[videoId]
        else null

    fun createSession(context: Context, video: Video, playerConfiguration: PlayerConfig, sourceConfiguration: SourceConfig): VideoSession =
        VideoSession(video = video, fullscreen = false).apply {
            createPlayerHolder(context, playerConfiguration, sourceConfiguration)
            sessions[video.id()] = this
        }

    /**
     * Returns the map's live values view, so later additions or clearing show through it.
     */
    fun getAllSessions(): Collection<VideoSession> {
        return sessions.values
    }
}
