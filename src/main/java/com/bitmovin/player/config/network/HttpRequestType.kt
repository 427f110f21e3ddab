package com.bitmovin.player.config.network

/**
 * Each type is a distinct slash-separated string. valueOf still expects the constant name, not
 * this string.
 */
enum class HttpRequestType(val type: String) {
    /**
     * Tried to load a Widevine DRM license
     */
    DRM_LICENSE_WIDEVINE(type = "drm/license/widevine"),

    /**
     * Tried to load VTT file with thumbnails
     */
    MEDIA_THUMBNAILS(type = "media/thumbnails"),

    /**
     * Tried to load a Dash manifest
     */
    MANIFEST_DASH(type = "manifest/dash"),

    /**
     * Tried to load a HLS Master manifest
     */
    MANIFEST_HLS_MASTER(type = "manifest/hls/master"),

    /**
     * Tried to load a HLS Variant manifest
     */
    MANIFEST_HLS_VARIANT(type = "manifest/hls/variant"),

    /**
     * Tried to load a MS SS ISM file
     */
    MANIFEST_SMOOTH(type = "manifest/smooth"),

    /**
     * Tried to load an audio segment
     */
    MEDIA_AUDIO(type = "media/audio"),

    /**
     * Tried to load a subtitle segment
     */
    MEDIA_SUBTITLES(type = "media/subtitles"),

    /**
     * Tried to load a video segment
     */
    MEDIA_VIDEO(type = "media/video"),

    /**
     * Tried to load a HLS Key segment
     */
    KEY_HLS_AES(type = "key/hls/aes"),

    /**
     * Unable to identify the type of request
     */
    UNKNOWN(type = "unknown");

    /**
     * Returns type, not the constant name. For example, MANIFEST_HLS_MASTER prints as
     * "manifest/hls/master", so code needing the constant name must use name.
     */
    override fun toString(): String {
        return this.type
    }
}
