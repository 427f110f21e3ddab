/*
 * Lists the video session states treated as relevant: playing, paused, finished, end of file, and
 * post-roll paused or started.
 */
package app.player

import app.player2.VideoSession

val relevantEvents: List<VideoSession.SessionState> = listOf(
    VideoSession.SessionState.VIDEO_IS_PLAYING,
    VideoSession.SessionState.VIDEO_IS_PAUSED,
    VideoSession.SessionState.VIDEO_FINISHED,
    VideoSession.SessionState.END_OF_FILE,
    VideoSession.SessionState.POST_ROLL_PAUSED,
    VideoSession.SessionState.POST_ROLL_STARTED
)
