package com.bitmovin.player.download4

/**
 * Describes whether a download can be resumed.
 */
public enum class ResumeState {
    /**
     * Declaration order fixes each constant's ordinal, so reordering changes ordinal values and
     * comparisons.
     */
    Suspended,

    Resumable,
}
