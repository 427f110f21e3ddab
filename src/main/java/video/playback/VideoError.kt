/*
 * Video error types. NetworkFailure is a Failure with code "0", which VideoHandler sends to crash
 * logging.
 */
package video.playback

sealed class VideoError {
    object NetworkFailure : Failure(code = "0", message = "Network error")

    sealed class Failure(val code: String, val message: String) : VideoError()
}
