package com.bitmovin.player.loading

/**
 * Returns `true` when the [CombinedPeriodId] matches the passed [SourceIdentifier]
 */
internal fun CombinedPeriodId.matchesIdentifier(identifier: SourceIdentifier?): Boolean {
    // A null identifier never matches. Matching uses data-class equality, so both the kind and the
    // uid must be equal.
    return when (identifier) {
        is SourceIdentifier.Playlist -> playlist == identifier
        is SourceIdentifier.Source -> source == identifier
        else -> false
    }
}
