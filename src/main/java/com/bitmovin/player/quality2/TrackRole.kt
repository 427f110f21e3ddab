/*
 * Enumerates track roles, each mapped to a fixed lowercase string.
 */
package com.bitmovin.player.quality2

/**
 * Roles a track can have, each with the string value it is written as.
 */
internal enum class TrackRole {
    Main,
    Alternate,
    Supplementary,
    Commentary,
    Dub,
    Emergency,
    Caption,
    Subtitle,
    Sign,
    Description,
    ForcedSubtitle,
    EnhancedAudioIntelligibility,
    ;

    /**
     * A role prints as its string, so ForcedSubtitle becomes "forced_subtitle" when concatenated
     * or logged.
     */
    override fun toString(): String = value

    val value: String
        get() = when (this) {
            Main -> "main"
            Alternate -> "alternate"
            Supplementary -> "supplementary"
            Commentary -> "commentary"
            Dub -> "dub"
            Emergency -> "emergency"
            Caption -> "caption"
            Subtitle -> "subtitle"
            Sign -> "sign"
            Description -> "description"
            ForcedSubtitle -> "forced_subtitle"
            EnhancedAudioIntelligibility -> "enhanced-audio-intelligibility"
        }
}
