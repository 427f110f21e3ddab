package com.bitmovin.player.scope

import com.bitmovin.player.api.source.SourceType
import java.util.regex.Pattern

/**
 * Tries to detect the source type of the provided URL. It will not check the URL and operate solely on the URL
 * structure (e.g. filename extensions etc.).
 *
 * @throws IllegalArgumentException if URL cannot be detected
 */
fun detectSourceType(url: String): SourceType {
    // Patterns are compiled on every call. Each one matches only at the end of the URL or right
    // before a query string.
    val hlsUrlPattern = Pattern.compile("\\.m3u8($|\\?.*$)", Pattern.CASE_INSENSITIVE)
    val dashUrlPattern = Pattern.compile("\\.mpd($|\\?.*$)", Pattern.CASE_INSENSITIVE)
    val progressiveUrlPattern = Pattern.compile("\\.(mp4|webm)($|\\?.*$)", Pattern.CASE_INSENSITIVE)
    val smoothStreamingUrlPattern = Pattern.compile(
        "\\.(ism|ismc)($|(/Manifest($|\\?.*$)|\\?.*$))",
        Pattern.CASE_INSENSITIVE
    )

    // Order matters. "x.mpd?u=y.m3u8" also matches the DASH pattern, but it is detected as HLS
    // because HLS is checked first.
    return when {
        hlsUrlPattern.matcher(url).find() -> SourceType.Hls
        dashUrlPattern.matcher(url).find() -> SourceType.Dash
        progressiveUrlPattern.matcher(url).find() -> SourceType.Progressive
        smoothStreamingUrlPattern.matcher(url).find() -> SourceType.Smooth
        else -> throw IllegalArgumentException("Could not detect source type of provided URL: $url")
    }
}
