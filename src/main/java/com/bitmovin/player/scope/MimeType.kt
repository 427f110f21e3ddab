/*
 * Holds the MIME strings for streaming manifests and, in nested enums, for video, audio and text
 * containers. Each toString returns the raw MIME string, so string templates and concatenation
 * yield it directly.
 */
package com.bitmovin.player.scope

enum class MimeType(val mimeType: String) {
    Json("application/json"),
    Dash("application/dash+xml"),
    Hls("application/x-mpegURL"),
    SmoothStreaming("application/vnd.ms-sstr+xml");

    override fun toString(): String = mimeType

    enum class VideoMimeType(val mimeType: String) {
        Mp4("video/mp4"),
        WebM("video/webm"),
        H263("video/3gpp");

        override fun toString(): String = mimeType
    }

    enum class AudioMimeType(val mimeType: String) {
        Mp4("audio/mp4"),
        Mpeg("audio/mpeg");

        override fun toString(): String = mimeType
    }

    enum class TextMimeType(val mimeType: String) {
        WebVtt("text/vtt");

        override fun toString(): String = mimeType
    }
}
