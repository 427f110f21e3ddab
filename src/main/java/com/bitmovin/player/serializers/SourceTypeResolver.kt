package com.bitmovin.player.serializers

import com.bitmovin.player.api.source.SourceType

/**
 * Resolves the given [SourceConfigSurrogateBase] to a URL and a [SourceType] which represents
 * the type of a source.
 * If the given [SourceConfigSurrogateBase] does not contain a source URL,
 * an exception will be thrown.
 *
 * @see SourceType
 */
internal object SourceTypeResolver {
    /**
     * Resolves the passed [SourceConfigSurrogateBase] to a URL and a [SourceType],
     * which represents the type of a source.
     *
     * @param [source] a source to resolve its url and the [SourceType]
     *
     * @return a [Pair] of the url of the source and the [SourceType]
     *
     * @see SourceType
     */
    fun resolve(source: SourceConfigSurrogateBase): Pair<String, SourceType> {
        return resolveUrlAndType(source)
    }

    /**
     * The order of the checks sets precedence: when several URLs are set, DASH wins over HLS, then
     * Smooth, then progressive.
     */
    private fun resolveUrlAndType(source: SourceConfigSurrogateBase): Pair<String, SourceType> {
        return when {
            source.dashUrl != null -> source.dashUrl!! to SourceType.Dash
            source.hlsUrl != null -> source.hlsUrl!! to SourceType.Hls
            source.smoothUrl != null -> source.smoothUrl!! to SourceType.Smooth
            source.progressiveUrl != null -> source.progressiveUrl!! to SourceType.Progressive
            else -> {
                // Throws NullPointerException, not an argument exception, when all four URLs are
                // null; the message includes the source's string form.
                throw NullPointerException("No source != null found in $source")
            }
        }
    }
}
