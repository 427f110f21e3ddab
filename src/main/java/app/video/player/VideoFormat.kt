/*
 * Lists the video formats the player tells apart: MP4 and HLS.
 */
package app.video.player

enum class VideoFormat {
    MP4, HLS
}
